/*
 * Exercises the tester end to end: it runs TestadorNeedForSpeed in a child JVM against the sample
 * contestant and against a contestant compiled on the fly, checks validation output and Assert
 * bookkeeping in-process, and checks that identity validation rejects blank fields. For the
 * scoring run it starts an HTTP server at the configured score URL and compares the JSON posted to
 * it.
 */
package br.com.telnolia;

import br.com.telnolia.desafio.annotation.Desafio;
import br.com.telnolia.desafio.app.NeedForSpeedApplicationTest;
import br.com.telnolia.desafio.app.NeedForSpeedInterface;
import br.com.telnolia.desafio.app.QuemSouEuInterface;
import br.com.telnolia.desafio.contexto.Assert;
import br.com.telnolia.desafio.contexto.Contexto;
import br.com.telnolia.desafio.contexto.Logger;
import br.com.telnolia.desafio.contexto.Totalizador;
import br.com.telnolia.desafio.contexto.Validador;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.tools.ToolProvider;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TestadorNeedForSpeedTest {

	/**
	 * The test JVM's classpath, passed on to the child JVM and to the compiler so they see the
	 * same classes.
	 */
	private static final String CLASSPATH = System.getProperty("java.class.path");

	@Test
	void pontuaOExemploEEnviaOScoreAoServidor() throws Exception {
		final CompletableFuture<String> recebido = new CompletableFuture<>();
		final Properties propriedades = new Properties();
		try (InputStream entrada = getClass().getResourceAsStream("/application.properties")) {
			propriedades.load(entrada);
		}
		final URI url = URI.create(propriedades.getProperty("servidor.score.url"));
		// Binds where the tester will post, so the configured host and port must be free while the
		// test runs.
		final HttpServer servidor = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		servidor.createContext("/", troca -> {
			// Only the first body completes the future; later requests are answered but ignored.
			recebido.complete(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			troca.sendResponseHeaders(200, -1);
			troca.close();
		});
		servidor.start();
		try {
			final String saida = executaTestador(CLASSPATH);
			assertTrue(saida.contains("{\"score\": 100.00}"), saida);
			// Both sides are parsed before comparing, so field order and spacing do not matter,
			// only names and values.
			assertEquals(JsonParser.parseString("{\"nome\":\"Ana Souza\",\"email\":\"ana.souza@example.com\","
					+ "\"celular\":\"11987654321\",\"curso\":\"Java Backend\",\"score\":100.00}"),
					JsonParser.parseString(recebido.get(10, TimeUnit.SECONDS)));
		} finally {
			servidor.stop(0);
		}
	}

	@Test
	void contestanteQueLancaExcecaoTerminaComScoreZeroENomeiaAsChecagens(@TempDir Path pasta) throws Exception {
		// Generates a class with every interface method annotated under its own name and throwing
		// UnsupportedOperationException, so the structure matches but every call fails.
		final StringBuilder fonte = new StringBuilder("package br.com.telnolia; public class NeedForSpeedApplication {");
		for (Method metodo : NeedForSpeedInterface.class.getMethods()) {
			fonte.append("@").append(Desafio.class.getName()).append("(\"").append(metodo.getName()).append("\") public ")
					.append(metodo.getReturnType().getName()).append(' ').append(metodo.getName()).append('(');
			for (int i = 0; i < metodo.getParameterCount(); i++) {
				fonte.append(i > 0 ? ", " : "").append(metodo.getParameterTypes()[i].getName()).append(" p").append(i);
			}
			fonte.append(") { throw new UnsupportedOperationException(); }");
		}
		final Path arquivo = Files.writeString(pasta.resolve("NeedForSpeedApplication.java"), fonte.append('}'));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", CLASSPATH, "-d", pasta.toString(), arquivo.toString()));

		// The compiled class directory comes first, so its NeedForSpeedApplication is found ahead
		// of the sample one on the test classpath.
		final String saida = executaTestador(pasta + System.getProperty("path.separator") + CLASSPATH);
		assertTrue(saida.contains("{\"score\": 0.00}"), saida);
		// Failing checks are reported by the suite method's name, the not-found checks included,
		// since their cause is not the expected exception.
		assertTrue(saida.contains("buscarNomePilotoDoId. lineNumber: "), saida);
		assertTrue(saida.contains("pilotoNaoEncontradoLancaExcecao. lineNumber: "), saida);
	}

	@Test
	void validaContaOsErrosDeEstrutura() {
		// A null suite means validation only.
		final String pronto = saidaDe(() -> new TestadorNeedForSpeed()
				.testaDesafio(NeedForSpeedApplication.class, NeedForSpeedApplicationTest.class, null));
		assertTrue(pronto.contains("Desafio pronto para ser enviado. Nenhum erro encontrado."), pronto);

		final String erros = saidaDe(() -> new TestadorNeedForSpeed()
				.testaDesafio(EstruturaErrada.class, NeedForSpeedApplicationTest.class, null));
		// Against the sample, buscarSaldo returns Long instead of BigDecimal and buscarCor takes a
		// String instead of a Long id; the test expects both names and three errors in total.
		assertTrue(erros.contains("Quantidade de desafios esperados: 16. Encontrados: 2."), erros);
		assertTrue(erros.contains("'buscarSaldo'"), erros);
		assertTrue(erros.contains("'buscarCor'"), erros);
		assertTrue(erros.contains("Quantidade de erros encontrados: 3"), erros);
	}

	@Test
	void resultadoNuloContaUmaFalha() {
		final Totalizador totalizador = new Totalizador(new Logger(false));
		final Assert asserts = new Assert(totalizador);
		// Each call has one null side and must be counted as a test and as a failure, without
		// throwing.
		asserts.assertEquals((Long) null, 1L);
		asserts.assertEquals(new BigDecimal("1"), null);
		asserts.assertEquals((Integer) null, 2);
		assertEquals(3, totalizador.getTotalTestes());
		assertEquals(3, totalizador.getTotalFalhas());
	}

	@Test
	void identidadeComCampoVazioNaoEValida() {
		// Each row leaves one field empty or null and ends with the single message expected;
		// columns follow Eu's order: celular, email, nome, curso.
		final String[][] casos = {
				{"", "e", "n", "c", "Celular invalido"},
				{"1", null, "n", "c", "E-mail invalido"},
				{"1", "e", "", "c", "Nome invalido"},
				{"1", "e", "n", "", "Curso invalido"}};
		for (String[] caso : casos) {
			final QuemSouEuInterface eu = new Eu(caso[0], caso[1], caso[2], caso[3]);
			// An anonymous Contexto overrides getQuemSouEu so the Validador checks this row's
			// identity.
			final Validador validador = new Validador(new Contexto(NeedForSpeedApplication.class, NeedForSpeedApplicationTest.class, null) {
				@Override
				public QuemSouEuInterface getQuemSouEu() {
					return eu;
				}
			});
			// A one-element array lets the lambda record the result, since a lambda cannot assign
			// a local variable.
			final boolean[] valido = {true};
			assertEquals(caso[4], saidaDe(() -> valido[0] = validador.euSouValido()).trim());
			assertFalse(valido[0]);
		}
	}

	public static class EstruturaErrada {
		@Desafio("buscarSaldo")
		public Long buscarSaldo(Long idPiloto) {
			return null;
		}

		@Desafio("buscarCor")
		public String buscarCor(String idCarro) {
			return null;
		}
	}

	/**
	 * Component names equal the interface's getter names, so the generated accessors implement
	 * QuemSouEuInterface.
	 */
	private record Eu(String getCelular, String getEmail, String getNome, String getCurso) implements QuemSouEuInterface {
	}

	// Started as users start it: ApplicationTest.getMethodName() needs main at the bottom of the stack.
	private static String executaTestador(String classpath) throws Exception {
		// Runs the java binary of the current runtime; stderr is merged so failures show up in
		// assertion messages.
		final Process processo = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", classpath, TestadorNeedForSpeed.class.getName()).redirectErrorStream(true).start();
		// All output is read before waitFor, so a full pipe cannot block the child.
		final String saida = new String(processo.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Exit code 0 is required even when the score is zero.
		assertEquals(0, processo.waitFor());
		return saida;
	}

	private static String saidaDe(Runnable acao) {
		final PrintStream original = System.out;
		final ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(saida, true, StandardCharsets.UTF_8));
		try {
			acao.run();
		} finally {
			// Restored in finally so a throwing action does not leave System.out redirected for
			// later tests.
			System.setOut(original);
		}
		return saida.toString(StandardCharsets.UTF_8);
	}
}
