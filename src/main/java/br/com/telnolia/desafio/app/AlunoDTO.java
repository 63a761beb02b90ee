package br.com.telnolia.desafio.app;

import java.math.BigDecimal;

/**
 * Contestant data sent to the score server; score stays null after a validation pass.
 */
public class AlunoDTO {

	/**
	 * Gson writes these fields by reflection, so the field names are the JSON keys the score
	 * server receives.
	 */
	private String nome;
	private String email;
	private String celular;
	private String curso;
	private BigDecimal score;

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public void setCurso(String curso) {
		this.curso = curso;
	}

	public void setScore(BigDecimal score) {
		this.score = score;
	}
}
