/*
 * Unchecked exception that adds nothing to RuntimeException; every constructor forwards its
 * arguments unchanged to the superclass, so throwing it needs no throws clause.
 */
package br.com.telnolia.desafio.exceptions;

public class PilotoNaoEncontradoException extends RuntimeException{


	private static final long serialVersionUID = -3544451725858932368L;

	public PilotoNaoEncontradoException () {
		super();
	}

	/**
	 * As in the superclass, false flags disable suppressed-exception recording and stack trace
	 * capture for this instance.
	 */
	public PilotoNaoEncontradoException (final String message, final Throwable cause, final boolean enableSuppression, final boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public PilotoNaoEncontradoException (final String message, final Throwable cause) {
		super(message, cause);
	}

	public PilotoNaoEncontradoException (final String message) {
		super(message);
	}

	public PilotoNaoEncontradoException (final Throwable cause) {
		super(cause);
	}
}
