/*
 * Declares the challenge operations: registering pilots, buying, selling and recolouring cars, and
 * queries over pilots, cars, brands, balances and net worth. Each method carries a Desafio
 * annotation with a challenge name, which stays visible at runtime.
 */
package br.com.telnolia.desafio.app;

import br.com.telnolia.desafio.annotation.Desafio;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

public interface NeedForSpeedInterface {
	
	@Desafio("novoPiloto")
	void novoPiloto(Long id, String nome, LocalDate dataNascimento, LocalDate dataInicioCarreira, BigDecimal dinheiro);
	
	/**
	 * The car's own id comes first and the owning pilot's id second.
	 */
	@Desafio("comprarCarro")
	void comprarCarro(Long id, Long idPiloto, String cor, String marca, Integer ano, Integer potencia, BigDecimal preco);
	
	@Desafio("venderCarro")
	void venderCarro(Long id);
	
	@Desafio("buscarPilotos")
	List<Long> buscarPilotos();
	
	@Desafio("buscarNomePiloto")
	String buscarNomePiloto(Long idPiloto);
	
	@Desafio("buscarPilotoMaisExperiente")
	Long buscarPilotoMaisExperiente();
	
	@Desafio("buscarPilotoMenosExperiente")
	Long buscarPilotoMenosExperiente();
	
	@Desafio("buscarSaldo")
	BigDecimal buscarSaldo(Long idPiloto);
	
	@Desafio("buscarCarros")
	List<Long> buscarCarros(Long idPiloto);
	
	@Desafio("buscarCarroMaisCaro")
	Long buscarCarroMaisCaro();
	
	@Desafio("buscarCarroMaisPotente")
	Long buscarCarroMaisPotente();
	
	/**
	 * The annotation value here is buscarCarros, so this method shares its challenge name with
	 * buscarCarros.
	 */
	@Desafio("buscarCarros")
	List<Long> buscarCarrosPorMarca(String marca);
	
	@Desafio("buscarMarcas")
	List<String> buscarMarcas();
	
	@Desafio("buscarValorPatrimonio")
	BigDecimal buscarValorPatrimonio(Long idPiloto);
	
	@Desafio("trocarCor")
	void trocarCor(Long idCarro, String cor);
	
	@Desafio("buscarCor")
	String buscarCor(Long idCarro);
	
}
