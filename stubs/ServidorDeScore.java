// Stand-in for the challenge's score server, which can't be had here: it listens where
// servidor.score.url in src/main/resources/application.properties points, prints the JSON body
// of each POST on one line and answers 200. Start it from the project's root:
// java stubs/ServidorDeScore.java

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ServidorDeScore {

	public static void main(String[] args) throws Exception {
		final Properties propriedades = new Properties();
		try (FileInputStream entrada = new FileInputStream("src/main/resources/application.properties")) {
			propriedades.load(entrada);
		}
		final URI url = URI.create(propriedades.getProperty("servidor.score.url"));
		final HttpServer servidor = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		servidor.createContext("/", troca -> {
			if ("POST".equals(troca.getRequestMethod())) {
				System.out.println(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			}
			troca.sendResponseHeaders(200, -1);
			troca.close();
		});
		servidor.start();
		System.out.println("Servidor de score (stand-in) ouvindo em " + url);
	}
}
