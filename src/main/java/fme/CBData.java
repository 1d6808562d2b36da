/*
 * Keeps one data object per form section in static fields, plus shared strings that several pages
 * read, and saves or loads all of them as one XML document whose root is fme with a versao
 * attribute. init builds the objects once the pages exist and fixes their order in Dados. xml
 * writes each object's fragment in that order. open parses and checks the root, then lets each
 * object read its own child element, then runs the after-open hooks. The order of calls is init,
 * then save or open.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Dados do formulário: um objeto por quadro; gravação e leitura em XML
 */
class CBData
{
	static final String versao = "1.00 de 2026-12-11";

	/**
	 * True only while open runs the read_xml pass, and false again before the after_open calls.
	 */
	static boolean reading_xml = false;
	/**
	 * Starts as the current versao and takes the file's versao attribute on each successful open.
	 */
	static String vs_old = versao;	// versão do ficheiro lido

	// valores partilhados entre páginas
	static String cae = "", turismo = "0", vol_neg_pos = "", investimento = "", elegivel = "", perc_internac = "";
	static String nuts_ii_101 = "", nuts_ii_102 = "", nuts_ii_103 = "", nuts_ii_104 = "", nuts_ii_105 = "";

	static CBRegisto_Params Params;
	static CBRegisto_Promotor Promotor;
	static CBTabela_PromCae PromCae;
	static CBTabela_PromLocal PromLocal;
	static CBRegisto_Dimensao Dimensao;
	static CBRegisto_ParamProj ParamProj;
	static CBRegisto_IVA IVA;
	static CBRegisto_Coop Coop;
	static CBTabela_ListaCoop ListaCoop;
	static CBRegisto_Major Major;
	static CBTabela_MajorCoop MajorCoop;
	static CBTabela_MajorSocios MajorSocios;
	static CBRegisto_DadosProjecto DadosProjecto;
	static CBRegisto_Responsavel Responsavel;
	static CBTabela_ProjCae ProjCae;
	static CBTabela_Tipologia Tipologia;
	static CBTabela_Execucao Execucao;
	static CBRegisto_Dominios Dominios;
	static CBRegisto_EquipaCoordTxt EquipaCoordTxt;
	static CBRegisto_FrotaTxt FrotaTxt;
	static CBRegisto_PropIndustrialTxt PropIndustrialTxt;
	static CBTabela_PropIndustrial PropIndustrial;
	static CBTabela_Mercados Mercados;
	static CBTabela_VendasExt VendasExt;
	static CBTabela_DR_SNCFixed DR_SNCFixed;
	static CBTabela_DR_SNC DR_SNC;
	static CBTabela_Balanco_SNC Balanco_SNC;
	static CBTabela_NivQual NivQual;
	static CBTabela_PTrabalho PTrabalho;
	static CBTabela_Finan Finan;
	static CBTabela_QInv QInv;
	static CBTabela_QuadrosTecn QuadrosTecn;
	static CBTabela_QuadrosTecn_Conj QuadrosTecn_Conj;
	static CBRegisto_CaracConjuntos CaracConjuntos;
	static CBRegisto_CondAcesso CondAcesso;

	/**
	 * Built by init. xml writes the objects in this order, and open calls read_xml and then
	 * after_open in this order.
	 */
	static CBData_Comum[] Dados;	// todos, pela ordem do XML

	/**
	 * cria os objetos depois das páginas
	 */
	static void init()
	{
		Params = new CBRegisto_Params();
		Promotor = new CBRegisto_Promotor();
		PromCae = new CBTabela_PromCae();
		PromLocal = new CBTabela_PromLocal();
		Dimensao = new CBRegisto_Dimensao();
		ParamProj = new CBRegisto_ParamProj();
		IVA = new CBRegisto_IVA();
		Coop = new CBRegisto_Coop();
		ListaCoop = new CBTabela_ListaCoop();
		Major = new CBRegisto_Major();
		MajorCoop = new CBTabela_MajorCoop();
		MajorSocios = new CBTabela_MajorSocios();
		DadosProjecto = new CBRegisto_DadosProjecto();
		Responsavel = new CBRegisto_Responsavel();
		ProjCae = new CBTabela_ProjCae();
		Tipologia = new CBTabela_Tipologia();
		Execucao = new CBTabela_Execucao();
		Dominios = new CBRegisto_Dominios();
		EquipaCoordTxt = new CBRegisto_EquipaCoordTxt();
		FrotaTxt = new CBRegisto_FrotaTxt();
		PropIndustrialTxt = new CBRegisto_PropIndustrialTxt();
		PropIndustrial = new CBTabela_PropIndustrial();
		Mercados = new CBTabela_Mercados();
		VendasExt = new CBTabela_VendasExt();
		DR_SNCFixed = new CBTabela_DR_SNCFixed();
		DR_SNC = new CBTabela_DR_SNC();
		Balanco_SNC = new CBTabela_Balanco_SNC();
		NivQual = new CBTabela_NivQual();
		PTrabalho = new CBTabela_PTrabalho();
		Finan = new CBTabela_Finan();
		QInv = new CBTabela_QInv();
		QuadrosTecn = new CBTabela_QuadrosTecn();
		QuadrosTecn_Conj = new CBTabela_QuadrosTecn_Conj();
		CaracConjuntos = new CBRegisto_CaracConjuntos();
		CondAcesso = new CBRegisto_CondAcesso();

		// Objects whose page was not built are listed as well. For CBTabela such an object writes
		// nothing and ignores reading, because started is false.
		Dados = new CBData_Comum[] { Params, Promotor, PromCae, PromLocal, Dimensao, ParamProj, IVA, Coop,
				ListaCoop, Major, MajorCoop, MajorSocios, DadosProjecto, Responsavel, ProjCae, Tipologia, Execucao,
				Dominios, EquipaCoordTxt, FrotaTxt, PropIndustrialTxt, PropIndustrial, Mercados, VendasExt,
				DR_SNCFixed, DR_SNC, Balanco_SNC, NivQual, PTrabalho, Finan, QInv, QuadrosTecn, QuadrosTecn_Conj,
				CaracConjuntos, CondAcesso };

		// notificações entre quadros (só dos quadros com página)
		if (CondAcesso.started) CondAcesso.bind_updates();
		if (Execucao.started) Execucao.bind_updates();
		if (PTrabalho.started) PTrabalho.bind_updates();
		if (Finan.started) Finan.bind_updates();
		// Runs last, after every object and the bindings above exist.
		if (Params.started) Params.init();
	}

	static String xml()
	{
		// The versao written here is what open later reads back into vs_old.
		StringBuffer s = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme versao=\"" + versao + "\">\n");
		for (int i = 0; i < Dados.length; i++)
			s.append(Dados[i].to_xml());
		return s.append("</fme>\n").toString();
	}

	static void save(File f) throws IOException
	{
		// Overwrites the whole file with UTF-8 bytes, matching the encoding declared in the
		// header. Write errors reach the caller as IOException.
		Files.write(f.toPath(), xml().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * lê um ficheiro; false (e nada alterado) quando não é um formulário deste programa
	 */
	static boolean open(File f)
	{
		Element root;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// A file with a DOCTYPE declaration fails to parse, so open returns false for it.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = dbf.newDocumentBuilder().parse(f).getDocumentElement();
		} catch (Exception e) {
			// Any parse failure returns before any object is touched, so the current data stays as
			// it was.
			return false;
		}
		// A well-formed XML file with another root, or without versao, is rejected here, also
		// before any change.
		if (!root.getTagName().equals("fme") || !root.hasAttribute("versao")) return false;

		reading_xml = true;
		vs_old = root.getAttribute("versao");
		for (int i = 0; i < Dados.length; i++)
			Dados[i].read_xml(CBData_Comum.xml_child(root, Dados[i].tag));
		reading_xml = false;
		// These run only after every object is loaded, so each hook sees the data of all sections.
		for (int i = 0; i < Dados.length; i++)
			Dados[i].after_open();
		if (Params.started) Params.after_open2();
		return true;
	}
}
