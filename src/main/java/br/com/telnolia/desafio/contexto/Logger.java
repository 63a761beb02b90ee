/*
 * Writes messages to standard output. mostra and mostraErro always print, while mostraInfo prints
 * only when the logger was built with mostraLogs true.
 */
package br.com.telnolia.desafio.contexto;

public class Logger {
	
	private boolean mostraLogs;
	
	public Logger(boolean mostraLogs) {
		this.mostraLogs = mostraLogs;
	}

	public void mostra(String message) {
		System.out.println(message);
	}

	public void mostraErro(String message) {
		System.out.println(message);
	}

	public void mostraInfo(String message) {
		if (!mostraLogs) {
			return;
		}
		System.out.println(message);
	}

}
