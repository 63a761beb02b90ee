/*
 * Counts tests, failures and structural errors, and turns tests and failures into a percentage
 * score. Errors are kept apart from failures and never affect the score.
 */
package br.com.telnolia.desafio.contexto;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Totalizador {
	private Integer totalErros = 0;
	private Integer totalTestes = 0;
	private Integer totalFalhas = 0;
	private Logger logger;
	
	public Totalizador(Logger logger) {
		this.logger = logger;
	}
	
	/**
	 * For 8 tests and 1 failure: (8 - 1) * 100 / 8 = 87.50, rounded half-even to two places. With
	 * zero tests the division throws ArithmeticException.
	 */
	public BigDecimal calculaScore() {
		return new BigDecimal(totalTestes).subtract(new BigDecimal(totalFalhas))
				.multiply(new BigDecimal(100)).divide(new BigDecimal(totalTestes), 2, RoundingMode.HALF_EVEN);
	}
	
	public void adicionaErro(String msg, Integer qtd) {
		logger.mostraErro(msg);
		this.totalErros = this.totalErros + qtd;
	}
	
	public void adicionaTeste(Integer qtd) {
		this.totalTestes = this.totalTestes + qtd;
	}
	
	public void adicionaFalha(Integer qtd) {
		// The report depends on the call depth, so this must be called directly from an Assert
		// method.
		System.out.println(getMethodName());
		this.totalFalhas = this.totalFalhas + qtd;
	}
	
	public Integer getTotalErros() {
		return totalErros;
	}
	
	public Integer getTotalFalhas() {
		return totalFalhas;
	}
	
	public Integer getTotalTestes() {
		return totalTestes;
	}

	// Method and line of the test that called the failing assert
	public static String getMethodName() {
		// Frame 0 is getStackTrace, 1 is this method, 2 is adicionaFalha, 3 is the Assert method
		// and 4 is its caller.
		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        return ste[4].getMethodName() + ". lineNumber: " + ste[4].getLineNumber();
    }

}
