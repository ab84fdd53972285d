/*
 * Each test builds a fake Eclipse install in a fresh temporary folder, writes files under
 * tools/share/doc, boots the help host on it through HelpLauncher.run and compares the printed
 * output.
 */
package com.ralvelor.gnudocs.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvelor.gnudocs.HelpLauncher;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the Eclipse help host on install folders made for each test.
 */
public class GnuHelpTest {

	/**
	 * The book's label line, which every run prints first.
	 */
	private static final String BOOK = "GNU Tools (compiler, debugger, binutils)\n";

	@Rule
	public TemporaryFolder install = new TemporaryFolder();

	private File doc(String path) throws Exception {
		File file = new File(install.getRoot(), "tools/share/doc/" + path);
		file.getParentFile().mkdirs();
		// Each file holds its own path, so the producer test can tell which file answered each
		// href.
		Files.writeString(file.toPath(), "text of " + path + "\n");
		return file;
	}

	@Test
	public void bookListsTheHtmlDocumentsInOrder() throws Exception {
		File gcc = doc("gcc.html");
		File binutils = doc("binutils.html");
		File gdb = doc("Gdb/index.html");
		doc("notes/readme.txt");
		doc("readme.txt");
		// Topics are expected in name order rather than creation order, with the .txt files left
		// out.
		assertEquals(BOOK + "\tBinutils " + binutils.toURI() + "\n\tGcc " + gcc.toURI() + "\n\tGdb " + gdb.toURI() + "\n",
				HelpLauncher.run(install.getRoot().getPath()));
	}

	@Test
	public void producerServesTheDocuments() throws Exception {
		doc("gcc.html");
		doc("gdb/index.html");
		// The book listing comes first, so only the end is matched.
		assertTrue(HelpLauncher.run(install.getRoot().getPath(), "gcc.html", "gdb/index.html", "as.html").endsWith(
				"gcc.html: text of gcc.html\ngdb/index.html: text of gdb/index.html\nas.html: nothing found\n"));
	}

	@Test
	public void bookIsEmptyWithoutDocFolder() throws Exception {
		// No doc folder exists, so only the label prints.
		assertEquals(BOOK, HelpLauncher.run(install.getRoot().getPath()));
	}

}
