package br.com.telnolia;

import br.com.telnolia.desafio.app.NeedForSpeedApplicationTest;
import br.com.telnolia.desafio.app.NeedForSpeedSuiteTests;

/**
 * Start: scores the contestant's NeedForSpeedApplication, or only validates it with "valida".
 */
public class TestadorNeedForSpeed extends TestadorDeDesafios {

    public static void main(String[] args) {
        // Any first argument other than "valida", or none at all, runs the scored suite.
        testa(args.length > 0 && "valida".equals(args[0]));
    }

    // The one frame between main and testaDesafio: ApplicationTest.getMethodName() counts from main.
    private static void testa(boolean valida) {
        try {
            // A null suite makes testaDesafio check structure only. Loading by name turns a
            // missing contestant class into a message instead of a crash.
            new TestadorNeedForSpeed().testaDesafio(
                    Class.forName("br.com.telnolia.NeedForSpeedApplication"),
                    NeedForSpeedApplicationTest.class,
                    valida ? null : new NeedForSpeedSuiteTests()
            );
        } catch (ClassNotFoundException e) {
            System.out.println("Classe br.com.telnolia.NeedForSpeedApplication nao encontrada.");
        }
    }
}
