/*
 * Implements the challenge interface by forwarding each call, through reflection, to the matching
 * method of a tester object. Each wrapper gets the key from getMethodName, looks up the reflective
 * Method in the map held by ApplicationTest, packs its arguments with Generics.params and runs
 * them with executaMetodoVoid or executaMetodo. Results are cast to the declared return type.
 * Reflection failures are rethrown as unchecked exceptions that carry the cause.
 */
package br.com.telnolia.desafio.app;

import br.com.telnolia.desafio.contexto.ApplicationTest;
import br.com.telnolia.desafio.testes.Desafio;
import br.com.telnolia.desafio.testes.Generics;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public class NeedForSpeedApplicationTest extends ApplicationTest implements NeedForSpeedInterface {

	/**
	 * tester is the object whose methods are invoked. Each Desafio in map must already hold its
	 * Method, as Contexto.carregaDesafios sets it, because getMethod reads it without checking.
	 */
	public NeedForSpeedApplicationTest(
			final Object tester,
			final Map<String, Desafio> map
	) {
		super(tester, map);
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("novoPiloto")
	public void novoPiloto(Long id, String nome, LocalDate dataNascimento, LocalDate dataInicioCarreira, BigDecimal dinheiro) {
		try {
			// The key is not taken from this method's own name or annotation. getMethodName
			// returns the frame at a fixed depth counted from the stack bottom, so it resolves to
			// novoPiloto only when this wrapper runs at exactly that depth. If the key is absent
			// from the map, getMethod throws NullPointerException.
			Generics.executaMetodoVoid(getTester(), getMethod(getMethodName()), Generics.params(id, nome, dataNascimento, dataInicioCarreira, dinheiro));
		} catch (IllegalAccessException | InvocationTargetException e) {
			// For InvocationTargetException, the cause is the exception thrown inside the invoked
			// method, so callers see that exception wrapped once.
			throw new RuntimeException(e.getCause());
		}	
	}
	
	@Override
	@br.com.telnolia.desafio.annotation.Desafio("comprarCarro")
	public void comprarCarro(Long id, Long idPiloto, String cor, String marca, Integer ano, Integer potencia, BigDecimal preco) {
		try {
			// Arguments are packed in declaration order and must match the target's parameter
			// order. Validador compares parameter types only as an ordered list.
			Generics.executaMetodoVoid(getTester(), getMethod(getMethodName()), Generics.params(id, idPiloto, cor, marca, ano, potencia, preco));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}	
	}
	
	@Override
	@br.com.telnolia.desafio.annotation.Desafio("venderCarro")
	public void venderCarro(Long id) {
		try {
			// The single id is still wrapped by Generics.params, so every call with arguments
			// passes them the same way.
			Generics.executaMetodoVoid(getTester(), getMethod(getMethodName()), Generics.params(id));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}	
	}
	
	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarPilotos")
	public List<Long> buscarPilotos() {
		try {
			// Parameterless challenges pass null instead of an argument list. The cast to
			// List<Long> is unchecked because generics are erased, so a list with other element
			// types passes here and fails only where its elements are read.
			return (List<Long>) Generics.executaMetodo(getTester(), getMethod(getMethodName()), null);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
	
	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarNomePiloto")
	public String buscarNomePiloto(Long idPiloto) {
		try {
			// If the target returns another type, the cast throws ClassCastException; a null
			// return passes through as null.
			return (String) Generics.executaMetodo(getTester(), getMethod(getMethodName()), Generics.params(idPiloto));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarPilotoMaisExperiente")
	public Long buscarPilotoMaisExperiente() {
		try {
			// A null result is returned as is; an Integer result would fail this Long cast.
			return (Long) Generics.executaMetodo(getTester(), getMethod(getMethodName()), null);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarPilotoMenosExperiente")
	public Long buscarPilotoMenosExperiente() {
		try {
			return (Long) Generics.executaMetodo(getTester(), getMethod(getMethodName()), null);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarSaldo")
	public BigDecimal buscarSaldo(Long idPiloto) {
		try {
			// The value is returned as the target produced it; scale is not normalised here.
			return (BigDecimal) Generics.executaMetodo(getTester(), getMethod(getMethodName()), Generics.params(idPiloto));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarCarros")
	public List<Long> buscarCarros(Long idPiloto) {
		try {
			return (List<Long>) Generics.executaMetodo(getTester(), getMethod(getMethodName()), Generics.params(idPiloto));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarCarroMaisCaro")
	public Long buscarCarroMaisCaro() {
		try {
			return (Long) Generics.executaMetodo(getTester(), getMethod(getMethodName()), null);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarCarroMaisPotente")
	public Long buscarCarroMaisPotente() {
		try {
			return (Long) Generics.executaMetodo(getTester(), getMethod(getMethodName()), null);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarCarrosPorMarca")
	public List<Long> buscarCarrosPorMarca(String marca) {
		try {
			return (List<Long>) Generics.executaMetodo(getTester(), getMethod(getMethodName()), Generics.params(marca));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarMarcas")
	public List<String> buscarMarcas() {
		try {
			// Like buscarPilotos, this unchecked cast does not verify that the elements are
			// Strings.
			return (List<String>) Generics.executaMetodo(getTester(), getMethod(getMethodName()), null);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarValorPatrimonio")
	public BigDecimal buscarValorPatrimonio(Long idPiloto) {
		try {
			return (BigDecimal) Generics.executaMetodo(getTester(), getMethod(getMethodName()), Generics.params(idPiloto));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	@Override
	@br.com.telnolia.desafio.annotation.Desafio("trocarCor")
	public void trocarCor(Long idCarro, String cor) {
		try {
			// The car id comes first and the color second, matching the order trocarCor declares.
			Generics.executaMetodoVoid(getTester(), getMethod(getMethodName()), Generics.params(idCarro, cor));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}		
	}
	
	@Override
	@br.com.telnolia.desafio.annotation.Desafio("buscarCor")
	public String buscarCor(Long idCarro) {
		try {
			return (String) Generics.executaMetodo(getTester(), getMethod(getMethodName()), Generics.params(idCarro));
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

}
