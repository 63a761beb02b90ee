/*
 * Scores a contestant's NeedForSpeed implementation by driving it through a fixed script of calls
 * and recording each comparison with getAsserts(). doTest runs three groups in order: driver
 * checks on one forwarder, then car checks and not-found checks sharing a second one. Within a
 * group the checks are not independent: each reads or extends the drivers and cars left by the
 * ones before it, so reordering or removing a check changes what later ones expect. Ids are
 * registered out of order so that the list checks can tell whether results come back sorted.
 */
package br.com.telnolia.desafio.app;

import br.com.telnolia.desafio.exceptions.CarroNaoEncontradoException;
import br.com.telnolia.desafio.exceptions.PilotoNaoEncontradoException;
import br.com.telnolia.desafio.testes.Desafio;
import br.com.telnolia.desafio.testes.Generics;
import br.com.telnolia.desafio.testes.SuiteTests;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Checks the 16 NeedForSpeed challenges through the forwarder. Every forwarder call is made
 * straight from a check, two frames below doTest: ApplicationTest.getMethodName() reads the
 * forwarder's name at a fixed depth from main. A check whose call throws counts one failure.
 */
public class NeedForSpeedSuiteTests extends SuiteTests {

	@Override
	public void doTest(Class<?> clazz, Map<String, Desafio> desafios) {
		testaPilotos(novaInstancia(clazz, desafios));
		// A second call to novaInstancia; the car checks then register drivers 1 and 2 again with
		// new amounts instead of relying on the driver group's state.
		final NeedForSpeedInterface nfs = novaInstancia(clazz, desafios);
		// Car checks run before the not-found checks on the same forwarder; the latter use id 99,
		// which no earlier check registers.
		testaCarros(nfs);
		testaNaoEncontrados(nfs);
	}

	private NeedForSpeedInterface novaInstancia(Class<?> clazz, Map<String, Desafio> desafios) {
		return new NeedForSpeedApplicationTest(Generics.newClazz(clazz), desafios);
	}

	private void testaPilotos(NeedForSpeedInterface nfs) {
		buscarPilotosSemPilotosVazio(nfs);
		novoPilotoSaldoIgualAoDinheiro(nfs);
		buscarPilotosEmOrdemCrescente(nfs);
		buscarNomePilotoDoId(nfs);
		buscarPilotoMaisExperienteInicioMaisAntigo(nfs);
		buscarPilotoMenosExperienteInicioMaisRecente(nfs);
		novoPilotoMudaMaisEMenosExperiente(nfs);
	}

	private void testaCarros(NeedForSpeedInterface nfs) {
		comprarCarroDescontaPrecoDoSaldo(nfs);
		buscarCarrosDoPilotoEmOrdemCrescente(nfs);
		buscarCarrosPorMarcaEmOrdemCrescente(nfs);
		buscarMarcasSemRepetir(nfs);
		buscarValorPatrimonioSaldoMaisCarros(nfs);
		buscarCarroMaisCaroMaiorPreco(nfs);
		buscarCarroMaisPotenteMaiorPotencia(nfs);
		comprarCarroMudaMaisCaroEMaisPotente(nfs);
		venderCarroDevolvePrecoAoSaldo(nfs);
		buscarCorDoCarro(nfs);
		trocarCorSoDoCarro(nfs);
	}

	private void testaNaoEncontrados(NeedForSpeedInterface nfs) {
		pilotoNaoEncontradoLancaExcecao(nfs);
		carroNaoEncontradoLancaExcecao(nfs);
	}

	private void buscarPilotosSemPilotosVazio(NeedForSpeedInterface nfs) {
		try {
			// Runs first, before any driver is registered, and expects an empty List.of() rather
			// than null.
			getAsserts().assertEquals(List.of(), nfs.buscarPilotos());
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void novoPilotoSaldoIgualAoDinheiro(NeedForSpeedInterface nfs) {
		try {
			// Ids go in as 3, 1, 2 so the ascending-order check that follows can tell sorted
			// output from insertion order.
			nfs.novoPiloto(3L, "Ayrton", LocalDate.of(1960, 3, 21), LocalDate.of(1984, 3, 25), new BigDecimal("1000"));
			nfs.novoPiloto(1L, "Nelson", LocalDate.of(1952, 8, 17), LocalDate.of(1978, 7, 16), new BigDecimal("500"));
			nfs.novoPiloto(2L, "Rubens", LocalDate.of(1972, 5, 23), LocalDate.of(1993, 3, 14), new BigDecimal("300"));
			getAsserts().assertEquals(new BigDecimal("1000"), nfs.buscarSaldo(3L));
			getAsserts().assertEquals(new BigDecimal("300"), nfs.buscarSaldo(2L));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarPilotosEmOrdemCrescente(NeedForSpeedInterface nfs) {
		try {
			// Passes only if ids are sorted: returning insertion order would give [3, 1, 2].
			getAsserts().assertEquals(List.of(1L, 2L, 3L), nfs.buscarPilotos());
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarNomePilotoDoId(NeedForSpeedInterface nfs) {
		try {
			getAsserts().assertEquals("Nelson", nfs.buscarNomePiloto(1L));
			getAsserts().assertEquals("Ayrton", nfs.buscarNomePiloto(3L));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarPilotoMaisExperienteInicioMaisAntigo(NeedForSpeedInterface nfs) {
		try {
			// Experience is judged by career start: driver 1 began in 1978, before driver 3 (1984)
			// and driver 2 (1993), so id 1 is the most experienced and id 2, with the latest
			// start, the least.
			getAsserts().assertEquals(1L, nfs.buscarPilotoMaisExperiente());
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarPilotoMenosExperienteInicioMaisRecente(NeedForSpeedInterface nfs) {
		try {
			getAsserts().assertEquals(2L, nfs.buscarPilotoMenosExperiente());
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void novoPilotoMudaMaisEMenosExperiente(NeedForSpeedInterface nfs) {
		try {
			// Driver 4's 1970 start precedes driver 1's 1978, and driver 5's 2002 start follows
			// driver 2's 1993, so both answers must move to the new drivers.
			nfs.novoPiloto(4L, "Emerson", LocalDate.of(1946, 12, 12), LocalDate.of(1970, 7, 18), new BigDecimal("800"));
			nfs.novoPiloto(5L, "Felipe", LocalDate.of(1981, 4, 25), LocalDate.of(2002, 3, 3), new BigDecimal("700"));
			getAsserts().assertEquals(4L, nfs.buscarPilotoMaisExperiente());
			getAsserts().assertEquals(5L, nfs.buscarPilotoMenosExperiente());
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void comprarCarroDescontaPrecoDoSaldo(NeedForSpeedInterface nfs) {
		try {
			// Drivers 1 and 2 are registered again, now with 1000 and 800.
			nfs.novoPiloto(1L, "Nelson", LocalDate.of(1952, 8, 17), LocalDate.of(1978, 7, 16), new BigDecimal("1000"));
			nfs.novoPiloto(2L, "Rubens", LocalDate.of(1972, 5, 23), LocalDate.of(1993, 3, 14), new BigDecimal("800"));
			nfs.comprarCarro(12L, 2L, "Preto", "Ferrari", 2018, 800, new BigDecimal("150"));
			nfs.comprarCarro(11L, 1L, "Prata", "Porsche", 2019, 500, new BigDecimal("200"));
			nfs.comprarCarro(10L, 1L, "Vermelho", "Ferrari", 2020, 700, new BigDecimal("300"));
			// Driver 1 paid 200 for car 11 and 300 for car 10: 1000 - 200 - 300 = 500; driver 2
			// paid 150 for car 12: 800 - 150 = 650.
			getAsserts().assertEquals(new BigDecimal("500"), nfs.buscarSaldo(1L));
			getAsserts().assertEquals(new BigDecimal("650"), nfs.buscarSaldo(2L));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarCarrosDoPilotoEmOrdemCrescente(NeedForSpeedInterface nfs) {
		try {
			// Car 11 was bought before car 10, so [10, 11] checks ascending id order rather than
			// purchase order.
			getAsserts().assertEquals(List.of(10L, 11L), nfs.buscarCarros(1L));
			getAsserts().assertEquals(List.of(12L), nfs.buscarCarros(2L));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarCarrosPorMarcaEmOrdemCrescente(NeedForSpeedInterface nfs) {
		try {
			getAsserts().assertEquals(List.of(10L, 12L), nfs.buscarCarrosPorMarca("Ferrari"));
			// No Lotus exists yet at this point, since car 13 is bought later, so an empty list is
			// expected.
			getAsserts().assertEquals(List.of(), nfs.buscarCarrosPorMarca("Lotus"));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarMarcasSemRepetir(NeedForSpeedInterface nfs) {
		try {
			final List<String> marcas = nfs.buscarMarcas();
			// The size check rules out repeated brands, which containsAll alone would accept; the
			// order of brands is not checked.
			getAsserts().assertEquals(2, marcas.size());
			getAsserts().assertTrue(marcas.containsAll(List.of("Ferrari", "Porsche")));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarValorPatrimonioSaldoMaisCarros(NeedForSpeedInterface nfs) {
		try {
			// Patrimony adds the cars' prices back to the balance: 500 + 300 + 200 = 1000 for
			// driver 1 and 650 + 150 = 800 for driver 2, equal to their starting money.
			getAsserts().assertEquals(new BigDecimal("1000"), nfs.buscarValorPatrimonio(1L));
			getAsserts().assertEquals(new BigDecimal("800"), nfs.buscarValorPatrimonio(2L));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarCarroMaisCaroMaiorPreco(NeedForSpeedInterface nfs) {
		try {
			// Car 10 at 300 beats 200 and 150, while the next check expects car 12 with 800
			// horsepower over 700 and 500, so the two answers differ and a mix-up shows.
			getAsserts().assertEquals(10L, nfs.buscarCarroMaisCaro());
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarCarroMaisPotenteMaiorPotencia(NeedForSpeedInterface nfs) {
		try {
			getAsserts().assertEquals(12L, nfs.buscarCarroMaisPotente());
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void comprarCarroMudaMaisCaroEMaisPotente(NeedForSpeedInterface nfs) {
		try {
			// Car 13 is both dearest (400) and strongest (900), so both answers must now change to
			// it.
			nfs.comprarCarro(13L, 2L, "Azul", "Lotus", 2021, 900, new BigDecimal("400"));
			getAsserts().assertEquals(13L, nfs.buscarCarroMaisCaro());
			getAsserts().assertEquals(13L, nfs.buscarCarroMaisPotente());
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void venderCarroDevolvePrecoAoSaldo(NeedForSpeedInterface nfs) {
		try {
			// Selling car 11 returns its 200 to driver 1: 500 + 200 = 700, leaving only car 10.
			nfs.venderCarro(11L);
			getAsserts().assertEquals(List.of(10L), nfs.buscarCarros(1L));
			getAsserts().assertEquals(new BigDecimal("700"), nfs.buscarSaldo(1L));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void buscarCorDoCarro(NeedForSpeedInterface nfs) {
		try {
			getAsserts().assertEquals("Vermelho", nfs.buscarCor(10L));
			getAsserts().assertEquals("Preto", nfs.buscarCor(12L));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	private void trocarCorSoDoCarro(NeedForSpeedInterface nfs) {
		try {
			// Reading car 12 afterwards checks that the new color did not reach another car.
			nfs.trocarCor(10L, "Branco");
			getAsserts().assertEquals("Branco", nfs.buscarCor(10L));
			getAsserts().assertEquals("Preto", nfs.buscarCor(12L));
		} catch (RuntimeException e) {
			getAsserts().assertTrue(false);
		}
	}

	// Each call must throw; the forwarder hands the contestant's exception on as the cause.
	private void pilotoNaoEncontradoLancaExcecao(NeedForSpeedInterface nfs) {
		try {
			// Driver 99 was never registered; if the call returns normally, assertTrue(false)
			// records the failure, and a throw passes only when its cause is the driver exception.
			nfs.comprarCarro(20L, 99L, "Verde", "Lotus", 2022, 300, new BigDecimal("100"));
			getAsserts().assertTrue(false);
		} catch (RuntimeException e) {
			getAsserts().assertTrue(e.getCause() instanceof PilotoNaoEncontradoException);
		}
		try {
			nfs.buscarNomePiloto(99L);
			getAsserts().assertTrue(false);
		} catch (RuntimeException e) {
			getAsserts().assertTrue(e.getCause() instanceof PilotoNaoEncontradoException);
		}
		try {
			nfs.buscarSaldo(99L);
			getAsserts().assertTrue(false);
		} catch (RuntimeException e) {
			getAsserts().assertTrue(e.getCause() instanceof PilotoNaoEncontradoException);
		}
		try {
			// buscarCarros must reject an unknown driver rather than return an empty list.
			nfs.buscarCarros(99L);
			getAsserts().assertTrue(false);
		} catch (RuntimeException e) {
			getAsserts().assertTrue(e.getCause() instanceof PilotoNaoEncontradoException);
		}
		try {
			nfs.buscarValorPatrimonio(99L);
			getAsserts().assertTrue(false);
		} catch (RuntimeException e) {
			getAsserts().assertTrue(e.getCause() instanceof PilotoNaoEncontradoException);
		}
	}

	private void carroNaoEncontradoLancaExcecao(NeedForSpeedInterface nfs) {
		try {
			// Car 99 was never bought, so selling, recoloring and reading its color must each fail
			// with the car exception as cause.
			nfs.venderCarro(99L);
			getAsserts().assertTrue(false);
		} catch (RuntimeException e) {
			getAsserts().assertTrue(e.getCause() instanceof CarroNaoEncontradoException);
		}
		try {
			nfs.trocarCor(99L, "Verde");
			getAsserts().assertTrue(false);
		} catch (RuntimeException e) {
			getAsserts().assertTrue(e.getCause() instanceof CarroNaoEncontradoException);
		}
		try {
			nfs.buscarCor(99L);
			getAsserts().assertTrue(false);
		} catch (RuntimeException e) {
			getAsserts().assertTrue(e.getCause() instanceof CarroNaoEncontradoException);
		}
	}
}
