package fme;

import java.util.HashMap;

/**
 * Interface comum das páginas do formulário
 */
interface Pagina_Base extends java.awt.print.Printable
{
	void set_params(String tag, HashMap params);	// parâmetros da página (configuração)
	void print_page();
	void clear_page();
	CHValid_Grp validar_pg();
}
