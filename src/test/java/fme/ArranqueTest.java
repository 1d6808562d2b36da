package fme;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

public class ArranqueTest extends FmeTest
{
	// o programa arranca como o fmeApp: todas as páginas configuradas e todos os objetos de dados criados e iniciados
	@Test
	public void arranca_com_todas_as_paginas_e_dados() throws Exception
	{
		assertEquals(CParseConfig.paginas.size(), fmeFrame.Paginas.tags.size());
		// The test configuration has 20 pages, and the list must hold one caption per tag, in the
		// same order.
		assertEquals(20, frame.jList_Paginas.getModel().getSize());
		for (int i = 0; i < fmeFrame.Paginas.tags.size(); i++) {
			String tag = (String) fmeFrame.Paginas.tags.get(i);
			assertTrue(tag, fmeFrame.Paginas.getPage(tag) instanceof Pagina_Base);
			assertEquals(fmeFrame.Paginas.getCaption(tag), frame.jList_Paginas.getModel().getElementAt(i));
		}
		for (Field f : CBData.class.getDeclaredFields())
			if (CBData_Comum.class.isAssignableFrom(f.getType())) {
				CBData_Comum d = (CBData_Comum) f.get(null);
				assertNotNull(f.getName(), d);
				// só os quadros dos projetos conjuntos não têm página nesta configuração
				assertEquals(f.getName(), !f.getName().matches("CaracConjuntos|QuadrosTecn_Conj|DR_SNCFixed"), d.started);
			}
		assertTrue(fmeFrame.jMenuAccoes_Enviar.isEnabled());
		// Date.getYear counts from 1900, so 1900 is added to compare with the current year.
		assertEquals("" + (new java.util.Date().getYear() + 1900), CBData.Params.getByName("ano_cand").v);
	}

	// escolher uma página na lista mostra-a
	@Test
	public void escolher_pagina_mostra_a() throws Exception
	{
		// Selecting through the list goes through the selection listener, which calls show_page.
		frame.jList_Paginas.setSelectedIndex(fmeFrame.Paginas.tags.indexOf("QInv"));
		assertEquals("QInv", frame.tag_actual);
		assertTrue(fmeFrame.Paginas.getPage("QInv").isShowing() || fmeFrame.Paginas.getPage("QInv").isVisible());
	}
}
