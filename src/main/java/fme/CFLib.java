/*
 * Shared field validators used by fields and table columns. The flags are whether negatives are
 * allowed, the maximum and whether zero is shown: VLD_PERC caps at 100 and shows 0 as empty, and
 * VLD_VALOR_S accepts negatives.
 */
package fme;

class CFLib
{
	static final CFType_AnoCand VLD_ANO_CAND = new CFType_AnoCand();
	static final CFType VLD_ANO_MES = new CFType('M');
	static final CFType_Data VLD_DATA = new CFType_Data();
	static final CFType VLD_EMAIL = new CFType('E');
	static final CFType VLD_INT = new CFType('I', true, Double.MAX_VALUE, true);
	static final CFType VLD_NUM_0 = new CFType('N', false, Double.MAX_VALUE, true);
	static final CFType VLD_PERC = new CFType('V', false, 100, false);
	static final CFType VLD_PERC_0 = new CFType('V', false, 100, true);
	static final CFType VLD_VALOR = new CFType('V', false, Double.MAX_VALUE, false);
	static final CFType VLD_VALOR_0 = new CFType('V', false, Double.MAX_VALUE, true);
	static final CFType VLD_VALOR_S = new CFType('V', true, Double.MAX_VALUE, true);
}
