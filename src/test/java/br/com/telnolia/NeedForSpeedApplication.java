/*
 * Implements each challenge with two TreeMaps, one of drivers and one of cars keyed by id, so
 * iterating over keys always yields ascending ids. A car holds its owner's id, and buying, selling
 * and patrimony move prices between the car map and that driver's balance. Lookups by id go
 * through piloto and carro, which throw the challenge's not-found exceptions instead of returning
 * null.
 */
package br.com.telnolia;

import br.com.telnolia.desafio.annotation.Desafio;
import br.com.telnolia.desafio.exceptions.CarroNaoEncontradoException;
import br.com.telnolia.desafio.exceptions.PilotoNaoEncontradoException;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Sample contestant: keeps drivers and cars in memory, keyed by id in ascending order.
 */
public class NeedForSpeedApplication {

	/**
	 * Only name, career start and balance are kept; the birth date passed to novoPiloto is not
	 * stored.
	 */
	private static class Piloto {
		String nome;
		LocalDate dataInicioCarreira;
		BigDecimal saldo;
	}

	private static class Carro {
		Long idPiloto;
		String cor;
		String marca;
		Integer potencia;
		BigDecimal preco;
	}

	private final Map<Long, Piloto> pilotos = new TreeMap<>();
	private final Map<Long, Carro> carros = new TreeMap<>();

	@Desafio("novoPiloto")
	public void novoPiloto(Long id, String nome, LocalDate dataNascimento, LocalDate dataInicioCarreira, BigDecimal dinheiro) {
		Piloto piloto = new Piloto();
		piloto.nome = nome;
		piloto.dataInicioCarreira = dataInicioCarreira;
		piloto.saldo = dinheiro;
		// Registering an existing id replaces that driver, balance included.
		pilotos.put(id, piloto);
	}

	@Desafio("comprarCarro")
	public void comprarCarro(Long id, Long idPiloto, String cor, String marca, Integer ano, Integer potencia, BigDecimal preco) {
		// The driver is looked up before anything is stored, so an unknown owner throws and no car
		// is added.
		Piloto piloto = piloto(idPiloto);
		Carro carro = new Carro();
		carro.idPiloto = idPiloto;
		carro.cor = cor;
		carro.marca = marca;
		carro.potencia = potencia;
		carro.preco = preco;
		carros.put(id, carro);
		piloto.saldo = piloto.saldo.subtract(preco);
	}

	@Desafio("venderCarro")
	public void venderCarro(Long id) {
		// Looking the car up first makes an unknown id throw before remove runs.
		Carro carro = carro(id);
		carros.remove(id);
		Piloto piloto = piloto(carro.idPiloto);
		piloto.saldo = piloto.saldo.add(carro.preco);
	}

	@Desafio("buscarPilotos")
	public List<Long> buscarPilotos() {
		return new ArrayList<>(pilotos.keySet());
	}

	@Desafio("buscarNomePiloto")
	public String buscarNomePiloto(Long idPiloto) {
		return piloto(idPiloto).nome;
	}

	@Desafio("buscarPilotoMaisExperiente")
	public Long buscarPilotoMaisExperiente() {
		// The earliest career start wins; with no drivers the empty Optional becomes null.
		return pilotos.keySet().stream().min(Comparator.comparing(id -> pilotos.get(id).dataInicioCarreira)).orElse(null);
	}

	@Desafio("buscarPilotoMenosExperiente")
	public Long buscarPilotoMenosExperiente() {
		return pilotos.keySet().stream().max(Comparator.comparing(id -> pilotos.get(id).dataInicioCarreira)).orElse(null);
	}

	@Desafio("buscarSaldo")
	public BigDecimal buscarSaldo(Long idPiloto) {
		return piloto(idPiloto).saldo;
	}

	@Desafio("buscarCarros")
	public List<Long> buscarCarros(Long idPiloto) {
		// Called only for its check, so an unknown driver throws instead of yielding an empty
		// list.
		piloto(idPiloto);
		return carros.keySet().stream().filter(id -> carros.get(id).idPiloto.equals(idPiloto)).collect(Collectors.toList());
	}

	@Desafio("buscarCarroMaisCaro")
	public Long buscarCarroMaisCaro() {
		// BigDecimal comparison ignores scale, so 300 and 300.00 compare as equal.
		return carros.keySet().stream().max(Comparator.comparing(id -> carros.get(id).preco)).orElse(null);
	}

	@Desafio("buscarCarroMaisPotente")
	public Long buscarCarroMaisPotente() {
		return carros.keySet().stream().max(Comparator.comparing(id -> carros.get(id).potencia)).orElse(null);
	}

	@Desafio("buscarCarrosPorMarca")
	public List<Long> buscarCarrosPorMarca(String marca) {
		return carros.keySet().stream().filter(id -> carros.get(id).marca.equals(marca)).collect(Collectors.toList());
	}

	@Desafio("buscarMarcas")
	public List<String> buscarMarcas() {
		// distinct keeps the first occurrence of each brand, in car-id order.
		return carros.values().stream().map(carro -> carro.marca).distinct().collect(Collectors.toList());
	}

	@Desafio("buscarValorPatrimonio")
	public BigDecimal buscarValorPatrimonio(Long idPiloto) {
		// Starts from the balance and adds each owned car's price, e.g. 500 + 300 + 200 = 1000 for
		// a driver holding cars priced 300 and 200.
		BigDecimal valor = piloto(idPiloto).saldo;
		for (Carro carro : carros.values()) {
			if (carro.idPiloto.equals(idPiloto)) {
				valor = valor.add(carro.preco);
			}
		}
		return valor;
	}

	@Desafio("trocarCor")
	public void trocarCor(Long idCarro, String cor) {
		carro(idCarro).cor = cor;
	}

	@Desafio("buscarCor")
	public String buscarCor(Long idCarro) {
		return carro(idCarro).cor;
	}

	private Piloto piloto(Long idPiloto) {
		Piloto piloto = pilotos.get(idPiloto);
		if (piloto == null) {
			throw new PilotoNaoEncontradoException("Piloto " + idPiloto + " nao encontrado");
		}
		return piloto;
	}

	private Carro carro(Long idCarro) {
		Carro carro = carros.get(idCarro);
		if (carro == null) {
			throw new CarroNaoEncontradoException("Carro " + idCarro + " nao encontrado");
		}
		return carro;
	}
}
