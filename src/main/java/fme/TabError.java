package fme;

// célula obrigatória por preencher numa tabela
class TabError
{
	int row, col;
	String col_name;

	TabError(int row, int col, String col_name) {
		this.row = row;
		this.col = col;
		this.col_name = col_name;
	}

	// %L linha (a partir de 1), %T título da coluna sem html
	String msg(String fmt) {
		String t = col_name.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "");
		return fmt.replace("%L", "" + (row + 1)).replace("%T", t);
	}

	String msg(String fmt, String s) {
		return msg(fmt) + s;
	}
}
