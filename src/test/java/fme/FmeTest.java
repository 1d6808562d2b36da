package fme;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;

/**
 * Base dos testes: o programa arranca como o fmeApp o arranca (uma vez por JVM: cada classe de testes corre na sua);
 * a entrada faz-se pelos componentes, como a faz o utilizador.
 */
public abstract class FmeTest
{
	/**
	 * Created once per JVM and shared by every test of the class, so state carries between tests.
	 */
	static fmeFrame frame;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		// fmeApp.init runs on the event thread; its checked exceptions are wrapped and come back
		// from invokeAndWait.
		if (frame == null)
			SwingUtilities.invokeAndWait(() -> {
				try {
					frame = fmeApp.init();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
	}

	// escreve e confirma (Enter), como o utilizador
	static void escrever(JTextField f, String s)
	{
		f.setText(s);
		// postActionEvent fires the field's ActionListeners as Enter does, which is where the
		// value is stored.
		f.postActionEvent();
	}

	static void clicar(JCheckBox b) { b.doClick(); }

	// edição de uma célula pelo modelo da tabela (como o editor a faz)
	static void celula(CBTabela t, String col, int row, Object v) { t.handler.j.getModel().setValueAt(v, row, t.getColIndex(col)); }

	// clique num botão de linha (os botões reagem a mouseClicked)
	static void clicar(Component b)
	{
		// A MOUSE_CLICKED with one click at (1,1), dispatched synchronously on the calling thread.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
	}

	/**
	 * corre r e fecha o diálogo que ele abrir (JOptionPane); devolve o texto da mensagem ou null se nenhum abriu
	 */
	static String dialogo(Runnable r) throws Exception
	{
		// An array so the watcher can return the text. It polls every 50 ms and skips dialogs
		// without a JOptionPane.
		String[] msg = { null };
		Thread t = new Thread(() -> {
			while (msg[0] == null) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane p = (JOptionPane) find((JDialog) w, JOptionPane.class);
						if (p == null) continue;
						msg[0] = String.valueOf(p.getMessage());
						w.dispose();
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.start();
		SwingUtilities.invokeAndWait(r);	// como os menus, na thread dos eventos; um diálogo modal bloqueia aqui até ser fechado
		// If no dialog opened, r has returned by now; interrupting stops the watcher and null is
		// returned.
		t.interrupt();
		t.join();
		return msg[0];
	}

	/**
	 * First component of class k, depth-first; null if none.
	 */
	static Component find(java.awt.Container c, Class k)
	{
		for (Component x : c.getComponents()) {
			if (k.isInstance(x)) return x;
			if (x instanceof java.awt.Container) {
				Component y = find((java.awt.Container) x, k);
				if (y != null) return y;
			}
		}
		return null;
	}
}
