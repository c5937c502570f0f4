package me.telvatra.pwop;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class pwopTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private String run(String... lines) throws Exception {
		// Autoflush sends every println straight into the buffer, and this swap lasts until
		// restore runs after the test.
		System.setOut(new PrintStream(out, true));
		// Each string is name:permission,permission…, so the first player holds all four
		// permissions and the second holds only op.op.other.
		Server server = new Server("alice:op.op.other,op.op.self,op.deop.other,op.deop.self", "bob:op.op.other");
		server.enable(plugins.getRoot());
		// Discards anything printed while enabling, so only the output of the commands is
		// compared.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString();
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	@Test
	public void enableWritesEveryDefaultAndKeepsAChangedPassword() throws Exception {
		File config = new File(plugins.newFolder("pwop"), "config.yml");
		// A config that already changes the password, so the default one is refused and the
		// configured one accepted; afterwards the file must hold 14 keys and still keep this
		// password.
		Files.write(config.toPath(), "OPPassword: secret".getBytes());
		assertEquals("[alice] §cWrong OP password.\n[alice] §cEnter the OP password.\n[alice] /op [player] <password>\n"
				+ "alice op: true\n[alice] §aYou made yourself OP.\n", run("alice op changeme", "alice op secret"));
		Map<String, Object> saved = new Yaml().load(new FileReader(config));
		assertEquals(14, saved.size());
		assertEquals("secret", saved.get("OPPassword"));
	}

	@Test
	public void opAndDeopYourself() throws Exception {
		assertEquals("alice op: true\n[alice] §aYou made yourself OP.\nalice op: false\n[alice] §aYou took your own OP away.\n",
				run("alice op changeme", "alice deop changeme"));
	}

	@Test
	public void opAndDeopAnotherPlayerWithoutUsage() throws Exception {
		// The command names Bob and bob lower-case, and both reach the same player, because the
		// server looks players up case-insensitively.
		assertEquals("[alice] §aYou made bob successful OP\n[bob] §aYou are now OP.\nbob op: true\n"
				+ "[alice] §aPlayer bob is no longer OP\n[bob] §aYou are no longer OP.\nbob op: false\n",
				run("alice op Bob changeme", "alice deop bob changeme"));
	}

	@Test
	public void refusals() throws Exception {
		// Each refusal that returns false from onCommand is followed by the command's usage line;
		// the console refusal has none, so it returned true.
		assertEquals("[alice] §cWrong DeOP password.\n[alice] /deop [player] <password>\n"
				+ "[bob] §cNo permission.\n[bob] /op [player] <password>\n[bob] §cNo permission.\n[bob] /deop [player] <password>\n"
				+ "[alice] §cPlayer offline.\n[alice] /deop [player] <password>\n[alice] §cEnter the OP password.\n[alice] /op [player] <password>\n"
				+ "[console] §cOnly players can use this command.\n",
				run("alice deop bob nope", "bob op changeme", "bob deop bob changeme", "alice deop dave changeme", "alice op", "console op bob changeme"));
	}
}
