/*
 * Binds the fundamento text area of the ListaCoop page to a registo field, and on validation
 * reports an error when that text is non-empty and longer than 32000 characters. If the page is
 * missing, the constructor adds no field and leaves started false.
 */
package fme;

class CBRegisto_Coop extends CBRegisto {

    @Override
    public String getPagina() {
        return "ListaCoop";
    }
    Frame_ListaCoop P;

    CBRegisto_Coop() {
        tag = "Coop";
        P = (Frame_ListaCoop) fmeFrame.Paginas.getPage("ListaCoop");
        if (P == null) return;
        started = true;

        Campos.add(new CHCampo_TextArea("fundamento", P.getJTextArea_Fundam(), this));
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Fatores que induziram a opção pela modalidade de cooperação");
        }
        extract();        
        
        String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";        
        if (!getByName("fundamento").isEmpty()) {
            if (this.getByName("fundamento").v.length()>32000) {
               err_list.add_msg(new CHValid_Msg("fundamento", erro)); 
            }            
        }
        return err_list;
    }
    
    /**
     * This page derives no values from edits, so updates are ignored.
     */
    @Override
    void on_update(String Atributo) {
    }
}
