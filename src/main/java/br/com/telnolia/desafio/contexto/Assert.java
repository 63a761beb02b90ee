/*
 * Records every check in a Totalizador instead of throwing, so a test keeps running after a failed
 * assertion. Each call adds one test, and a false or unequal result adds one failure.
 * adicionaFalha must be called directly from these methods, because it reports the frame two
 * levels above itself as the failing test.
 */
package br.com.telnolia.desafio.contexto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class Assert {
    private final Totalizador totalizador;

    public Assert(Totalizador totalizador) {
        this.totalizador = totalizador;
    }

    public void assertTrue(boolean condition) {
        // The test is counted before the check, so failures are always a subset of the counted
        // tests.
        totalizador.adicionaTeste(1);
        if (!condition) {
            totalizador.adicionaFalha(1);
            return;
        }
    }

    public void assertTrue(String message, boolean condition) {
        totalizador.adicionaTeste(1);
        if (!condition) {
            totalizador.adicionaFalha(1);
            return;
        }
    }

    /**
     * Parameter order is (received, expected) here and in the Integer overload, but the other
     * overloads take expected first. A null result counts as a failure.
     */
    public void assertEquals(Long received, Long expected) {
        totalizador.adicionaTeste(1);
        if (!Objects.equals(received, expected)) {
            totalizador.adicionaFalha(1);
            return;
        }
    }

    /**
     * expected.equals is called directly, so a null expected throws NullPointerException while a
     * null received counts as a failure.
     */
    public void assertEquals(String expected, String received) {
        totalizador.adicionaTeste(1);
        if (!expected.equals(received)) {
            totalizador.adicionaFalha(1);
            return;
        }
    }

    /**
     * compareTo ignores scale, so an expected 2.0 and a received 2.00 pass, unlike with
     * BigDecimal.equals.
     */
    public void assertEquals(BigDecimal expected, BigDecimal received) {
        totalizador.adicionaTeste(1);
        if (received == null || expected.compareTo(received) != 0) {
            totalizador.adicionaFalha(1);
            return;
        }
    }

    /**
     * List.equals is order-sensitive: [1, 2] against [2, 1] counts as a failure.
     */
    public void assertEquals(List<Long> expected, List<Long> received) {
        totalizador.adicionaTeste(1);
        if (!expected.equals(received)) {
            totalizador.adicionaFalha(1);
            return;
        }
    }

    public void assertEquals(Integer received, Integer expected) {
        totalizador.adicionaTeste(1);
        if (!Objects.equals(received, expected)) {
            totalizador.adicionaFalha(1);
            return;
        }
    }
}
