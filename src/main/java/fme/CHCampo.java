package fme;

abstract class CHCampo
{
	String tag;
	String v = "";
	CBRegisto reg;   // null: sem on_update

	boolean isEmpty() {
		return v.trim().length() == 0;
	}

	// mostra s no componente, sem on_update
	abstract void setStringValue(String s);

	// componente → v
	abstract void extract();

	String getStringValue() {
		extract();
		return v;
	}

	double valueAsDouble() {
		return _lib.to_double(v);
	}

	void clear() {
		setStringValue("");
	}
}
