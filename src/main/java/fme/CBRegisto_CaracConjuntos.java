package fme;

// Caracterização dos projetos conjuntos: nenhuma página a constrói (started fica false)
class CBRegisto_CaracConjuntos extends CBRegisto
{
	CBRegisto_CaracConjuntos()
	{
		tag="CaracConjuntos";
	}
}
