// Substituto do serviço real de submissão de candidaturas, que não está disponível:
// recebe o formulário (POST /candidatura), guarda-o e responde com um n.º de recibo.
// Uso: java stubs/ServicoSubmissao.java [porta (8787)] [pasta (./recebidas)]

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;

public class ServicoSubmissao
{
	public static void main(String[] args) throws Exception
	{
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
		Path pasta = Path.of(args.length > 1 ? args[1] : "recebidas");
		Files.createDirectories(pasta);
		HttpServer s = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
		s.createContext("/candidatura", t -> {
			byte[] b = t.getRequestBody().readAllBytes();
			int code = 200;
			String r;
			try {
				if (!t.getRequestMethod().equals("POST")) throw new Exception("só POST");
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Element root = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(b)).getDocumentElement();
				if (!root.getTagName().equals("fme") || !root.hasAttribute("versao")) throw new Exception("não é um formulário fme");
				r = "FME-" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(b)).substring(0, 12).toUpperCase();
				Files.write(pasta.resolve(r + ".xml"), b);
				System.out.println("recebida " + r);
			} catch (Exception e) {
				code = 400;
				r = "Candidatura recusada: " + e.getMessage();
			}
			byte[] o = r.getBytes(StandardCharsets.UTF_8);
			t.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			t.sendResponseHeaders(code, o.length);
			try (OutputStream os = t.getResponseBody()) { os.write(o); }
		});
		s.start();
		System.out.println("Serviço de submissão (substituto) em http://localhost:" + porta + "/candidatura, pasta " + pasta.toAbsolutePath());
	}
}
