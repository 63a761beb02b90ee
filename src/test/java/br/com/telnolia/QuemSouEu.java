/*
 * Supplies a fixed name, e-mail, phone and course through QuemSouEuInterface; the end-to-end test
 * expects exactly these values in the posted JSON.
 */
package br.com.telnolia;

import br.com.telnolia.desafio.app.QuemSouEuInterface;

/**
 * Sample contestant identity.
 */
public class QuemSouEu implements QuemSouEuInterface {

    public String getNome() {
        return "Ana Souza";
    }

    public String getEmail() {
        return "ana.souza@example.com";
    }

    public String getCelular() {
        return "11987654321";
    }

    public String getCurso() {
        return "Java Backend";
    }
}
