/*
 * Holds one table column's settings; disable_row_calc keeps the column out of CHTabQuadro's row
 * sums.
 */
package fme;

class CHTabColModel
{
	String col_tag, col_name;
	boolean xml, editable, visible;
	CFType type;
	boolean disable_row_calc = false, is_check = false;

	CHTabColModel(String tag, String name, boolean xml, boolean editable, boolean visible, CFType type)
	{
		col_tag = tag;
		col_name = name;
		this.xml = xml;
		this.editable = editable;
		this.visible = visible;
		this.type = type;
	}
}
