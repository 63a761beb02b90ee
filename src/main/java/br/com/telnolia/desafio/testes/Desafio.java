/*
 * Plain holder that pairs a name with two reflective Method references, one for the method and one
 * for its test; each is set separately through its setter and stays null until then.
 */
package br.com.telnolia.desafio.testes;

import java.lang.reflect.Method;

public class Desafio {

	private String nome;
	private Method testMethod;
	private Method method;

	public Desafio(String nome) {
		this.nome = nome;
	}

	public boolean isVoidReturn() {
		return false;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public Method getTestMethod() {
		return testMethod;
	}

	public void setTestMethod(Method testMethod) {
		this.testMethod = testMethod;
	}
}
