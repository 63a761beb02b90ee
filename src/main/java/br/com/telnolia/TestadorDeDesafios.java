/*
 * Builds a Contexto from the submitted class, the expected class and the suite, then runs it; a
 * null suite means validation only.
 */
package br.com.telnolia;

import br.com.telnolia.desafio.contexto.Contexto;
import br.com.telnolia.desafio.testes.SuiteTests;

public abstract class TestadorDeDesafios {
    public void testaDesafio(
            final Class<?> clazz,
            final Class<?> testClazz,
            SuiteTests suite
    ) {
        new Contexto(clazz, testClazz, suite).run();
    }
}
