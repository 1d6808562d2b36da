package fme;

// Quadros técnicos dos projetos conjuntos: nenhuma página a constrói (started fica false)
class CBTabela_QuadrosTecn_Conj extends CBTabela
{
	CBTabela_QuadrosTecn_Conj()
	{
		tag="QuadrosTecn_Conj";
	}
}
