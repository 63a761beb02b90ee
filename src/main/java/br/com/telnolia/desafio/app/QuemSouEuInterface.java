/*
 * Identity of the submitter; Validador requires each of the four getters to return a non-empty
 * string.
 */
package br.com.telnolia.desafio.app;

public interface QuemSouEuInterface {
    String getNome();
    String getEmail();
    String getCelular();
    String getCurso();
}
