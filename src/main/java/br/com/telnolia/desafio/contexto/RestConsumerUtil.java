/*
 * Serializes any object to JSON with Gson and posts it over HTTP to the address read from
 * servidor.score.url in the classpath's application.properties.
 */
package br.com.telnolia.desafio.contexto;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Posts an object as JSON to the score server named by servidor.score.url in application.properties.
 */
public class RestConsumerUtil {

	public static void post(Object objeto) throws IOException, InterruptedException {
		final Properties propriedades = new Properties();
		// The properties file is read again on every call; if it is absent from the classpath the
		// stream is null and load fails.
		try (InputStream entrada = RestConsumerUtil.class.getResourceAsStream("/application.properties")) {
			propriedades.load(entrada);
		}
		final HttpRequest requisicao = HttpRequest.newBuilder(URI.create(propriedades.getProperty("servidor.score.url")))
				.header("Content-Type", "application/json; charset=UTF-8")
				.POST(HttpRequest.BodyPublishers.ofString(new Gson().toJson(objeto), StandardCharsets.UTF_8))
				.build();
		// send blocks until the server answers; the response body is discarded and the status is
		// not returned to the caller.
		HttpClient.newHttpClient().send(requisicao, HttpResponse.BodyHandlers.discarding());
	}
}
