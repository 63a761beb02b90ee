/*
 * Drives one evaluation. It builds the challenge map from the expected class's methods, loads the
 * submitter identity and validates the submitted class against the expected one. With no suite it
 * prints a validation summary; with a suite and a valid identity it runs the tests and prints the
 * score. When the identity is valid, it posts the identity, plus the score if one was computed,
 * through RestConsumerUtil. montaMap must run before valida and carregaDesafios, because both walk
 * the map's keys.
 */
package br.com.telnolia.desafio.contexto;

import br.com.telnolia.desafio.app.AlunoDTO;
import br.com.telnolia.desafio.app.QuemSouEuInterface;
import br.com.telnolia.desafio.testes.Desafio;
import br.com.telnolia.desafio.testes.Generics;
import br.com.telnolia.desafio.testes.SuiteTests;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contexto {
    private final Class<?> clazz;
	private final Class<?> testClass;
	private final Validador validador;
	private final SuiteTests suite;
	private final List<Method> metodosEncontrados;
	private final List<Method> metodosEsperados;
	private final Map<String, Desafio> map;
	private final Totalizador totalizador;
	private final Logger logger;
	/**
	 * Set by quemSouEu(), and stays null until run() reaches that step.
	 */
	private QuemSouEuInterface quemSouEu = null;

	public Contexto(final Class<?> clazz, final Class<?> testClass, SuiteTests suite) {
		this.clazz = clazz;
		this.testClass = testClass;
		this.map = new HashMap<>();
		this.suite = suite;
		// A null suite turns on info logging, so count matches are printed only in validation
		// mode.
		this.logger = new Logger(isValidationMode());
		this.totalizador = new Totalizador(logger);
		this.validador = new Validador(this);
		this.metodosEncontrados = Generics.buscaMetodos(this.clazz);
		this.metodosEsperados = Generics.buscaMetodos(this.testClass);
	}

	/**
	 * euSouValido logs its error on every call. With a suite and an invalid identity it runs at
	 * both checks below, so the message appears twice; in validation mode podeCalcularScore
	 * short-circuits first.
	 */
	public void run() {
		montaMap();
		quemSouEu();
		valida();
		if (isValidationMode()) {
			finalizaValidacao();
		}
		if (podeCalcularScore()) {
			carregaDesafios();
			executaTestes();
			mostraScore();
		}
		if (getValidador().euSouValido()) {
			enviaDados();
		}
	}

	private boolean podeCalcularScore() {
		// A score is computed only when there is a suite and the identity check passes.
		return !isValidationMode() && getValidador().euSouValido();
	}

	private void quemSouEu() {
		try {
			// The class is loaded by a fixed name and instantiated through Generics.newClazz; a
			// missing class is only printed.
			this.quemSouEu = (QuemSouEuInterface) Generics.newClazz(Class.forName("br.com.telnolia.QuemSouEu"));
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
		}
	}

	private void enviaDados() {
		try {
			AlunoDTO dto = new AlunoDTO();
			dto.setCelular(quemSouEu.getCelular());
			dto.setCurso(quemSouEu.getCurso());
			dto.setEmail(quemSouEu.getEmail());
			dto.setNome(quemSouEu.getNome());
			// In validation mode the DTO is sent without a score.
			if (podeCalcularScore()) {
				dto.setScore(getTotalizador().calculaScore());
			}
			RestConsumerUtil.post(dto);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void carregaDesafios() {
		getMap().keySet().forEach(key -> {
			final Desafio desafio = getMap().get(key);
			// Each key must resolve in both method lists, or Optional.get throws
			// NoSuchElementException.
			desafio.setMethod(
					Generics.buscarMethodPorNomeDesafio(key, getMetodosEncontrados()).get()
			);
			desafio.setTestMethod(
					Generics.buscarMethodPorNomeDesafio(key, getMetodosEsperados()).get()
			);
		});
	}

	private void valida() {
		getValidador().validaMetodosEsperados();
		getValidador().validaMetodos(getMap());
	}

	private void montaMap() {
		// Keys are plain method names, so overloads in the expected class collapse into a single
		// entry.
		metodosEsperados.forEach(m -> map.put(m.getName(), new Desafio(m.getName())));
	}

	private void executaTestes() {
		// The asserts are set before doTest so that the suite's checks count into this context's
		// Totalizador.
		getSuite().setAsserts(new Assert(totalizador));
		getSuite().doTest(clazz, getMap());
	}

	private boolean isValidationMode() {
		return getSuite() == null;
	}

	private Validador getValidador() {
		return validador;
	}

	private SuiteTests getSuite() {
		return suite;
	}

	public List<Method> getMetodosEncontrados() {
		return metodosEncontrados;
	}

	public List<Method> getMetodosEsperados() {
		return metodosEsperados;
	}

	private Map<String, Desafio> getMap() {
		return map;
	}

	private void finalizaValidacao() {
		getValidador().finalizaValidacao();
	}

	private void mostraScore() {
		// Prints a JSON-like line, for example {"score": 87.50}.
		getLogger().mostra("{\"score\": " + getTotalizador().calculaScore() + "}");
	}

	public Totalizador getTotalizador() {
		return totalizador;
	}

	public Logger getLogger() {
		return logger;
	}

	public QuemSouEuInterface getQuemSouEu() {
		return quemSouEu;
	}
}
