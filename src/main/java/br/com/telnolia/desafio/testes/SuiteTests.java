/*
 * Abstract base for test suites: a subclass implements doTest for a class and a map of Desafio
 * entries, reading the Assert set earlier.
 */
package br.com.telnolia.desafio.testes;

import br.com.telnolia.desafio.contexto.Assert;

import java.util.Map;

public abstract class SuiteTests {
	
	private Assert asserts;

	public abstract void doTest(Class<?> clazz, Map<String, Desafio> desafios);

	public Assert getAsserts() {
		return asserts;
	}

	public void setAsserts(Assert asserts) {
		this.asserts = asserts;
	}
}
