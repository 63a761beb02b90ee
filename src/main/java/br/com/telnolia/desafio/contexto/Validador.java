/*
 * Checks a submitted class against the expected class and checks the submitter's identity, reading
 * both through the shared Contexto. The structural check first compares method counts. Then, for
 * each challenge key found in both lists, it compares the return type and the ordered parameter
 * types. finalizaValidacao reports the error count that these checks accumulated.
 */
package br.com.telnolia.desafio.contexto;

import br.com.telnolia.desafio.app.QuemSouEuInterface;
import br.com.telnolia.desafio.testes.Desafio;
import br.com.telnolia.desafio.testes.Generics;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Structural errors go to the Totalizador, which prints them and counts them for
 * finalizaValidacao; identity messages are only printed.
 */
public class Validador {

    private final Contexto contexto;

    public Validador(Contexto contexto) {
        this.contexto = contexto;
    }

    public void finalizaValidacao() {
        // Errors come from a count mismatch, and from return-type or parameter mismatches per
        // challenge.
        if (contexto.getTotalizador().getTotalErros() > 0) {
            contexto.getLogger().mostra("Voc\u00c3\u00aa ainda n\u00c3\u00a3o est\u00c3\u00a1 pronto. Quantidade de erros encontrados: " + contexto.getTotalizador().getTotalErros());
        } else {
            contexto.getLogger().mostra("Desafio pronto para ser enviado. Nenhum erro encontrado.");
        }
    }

    public boolean euSouValido() {
        QuemSouEuInterface eu = contexto.getQuemSouEu();
        // StringUtils.isEmpty is true only for null or "", so a blank " " passes. The first empty
        // field stops the check and logs one message.
        if (StringUtils.isEmpty(eu.getCelular())) {
            contexto.getLogger().mostraErro("Celular invalido");
            return false;
        }
        if (StringUtils.isEmpty(eu.getEmail())) {
            contexto.getLogger().mostraErro("E-mail invalido");
            return false;
        }
        if (StringUtils.isEmpty(eu.getNome())) {
            contexto.getLogger().mostraErro("Nome invalido");
            return false;
        }
        if (StringUtils.isEmpty(eu.getCurso())) {
            contexto.getLogger().mostraErro("Curso invalido");
            return false;
        }
        return true;
    }

    public void validaMetodosEsperados() {
        validaMetodosEsperados(contexto.getMetodosEncontrados(), contexto.getMetodosEsperados());
    }

    private void validaMetodosEsperados(final List<Method> metodosEncontrados, final List<Method> metodosEsperados) {
        // Only the counts are compared here; matching counts with different names pass, and the
        // unmatched keys are skipped in validaMetodos.
        if (metodosEncontrados.size() != metodosEsperados.size()) {
            contexto.getTotalizador().adicionaErro("Quantidade de desafios esperados: " + metodosEsperados.size() + ". Encontrados: " + metodosEncontrados.size() + ".", 1);
        } else {
            contexto.getLogger().mostraInfo("Quantidade de desafios esperados: " + metodosEsperados.size() + ". Encontrados: " + metodosEncontrados.size() + ".");
        }
    }

    public void validaMetodos(final Map<String, Desafio> map) {
        map.keySet().forEach(key -> {
            final Optional<Method> method = Generics.buscarMethodPorNomeDesafio(key, contexto.getMetodosEncontrados());
            final Optional<Method> testMethod = Generics.buscarMethodPorNomeDesafio(key, contexto.getMetodosEsperados());
            // A key missing from either list is skipped without counting an error.
            if (method.isPresent() && testMethod.isPresent()) {
                validaMetodo(key, method.get(), testMethod.get());
            }
        });
    }

    private void validaMetodo(final String key, final Method metodo, final Method testMetodo) {
        // Both checks always run, so one method can add two errors.
        validaRetorno(key, metodo, testMetodo);
        validaParametros(key, metodo, testMetodo);
    }

    private void validaParametros(final String key, final Method metodo, final Method testMetodo) {
        // Parameter lists match only with the same types in the same order. For (Long, String) the
        // string is "class java.lang.Longclass java.lang.String", and a primitive long would yield
        // "long" instead.
        if (!paramToString(testMetodo).equals(paramToString(metodo))) {
            contexto.getTotalizador().adicionaErro("M\u00c3\u00a9todo '" + key + "' n\u00c3\u00a3o confere por par\u00c3\u00a2metros inv\u00c3\u00a1lidos.", 1);
        }
    }

    private void validaRetorno(final String key, final Method metodo, final Method testMetodo) {
        // Class equality ignores generic arguments, so List<Long> and List<String> return types
        // both compare as List.
        if (!metodo.getReturnType().equals(testMetodo.getReturnType())) {
            contexto.getTotalizador().adicionaErro("M\u00c3\u00a9todo '" + key + "' n\u00c3\u00a3o confere por tipo de retorno inv\u00c3\u00a1lido.", 1);
        }
    }

    private String paramToString(Method metodo) {
        // A parameterless method yields "", so two parameterless methods always match.
        String param = "";
        for (Class<?> clazz : metodo.getParameterTypes()) {
            param += clazz.toString();
        }
        return param;
    }

}
