/*
 * Helpers that drive PortletWizardController without a dialog and then examine what it wrote.
 * start wraps a project and an optional element in a Context. walk selects the pages in order, and
 * page and portletModel reach a page or the model the pages share. finish moves to the last page,
 * can type the provider name, and fires wizardFinished while log captures System.out. field reads
 * private Swing fields by reflection, and write, read and xpath handle files as UTF-8 text and
 * XML.
 */
package oracle.webdb.provider.v2.jdev;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.ide.addin.Context;
import oracle.ide.model.Element;
import oracle.jdeveloper.model.JProject;

/**
 * Drives the Java Portlet wizard as its dialog does, without a window, and reads what it wrote.
 */
public class Wizards
{
    /**
     * Unlike Runnable, this can throw checked exceptions, so log can wrap calls such as
     * wizardFinished.
     */
    public interface Step
    {
        void run() throws Exception;
    }

    public static PortletWizardController start(JProject project, Element element)
    {
        // A null element starts a wizard for a new provider. A ProviderDefinitionNode makes it add
        // a portlet to that provider instead.
        return new PortletWizardController(new Context(project, element));
    }

    /**
     * Enters each page after the welcome page in turn, as Next does.
     */
    public static void walk(PortletWizardController wizard)
    {
        for (int i = 1; i < wizard.getPageCount(); i++)
        {
            // Each selection leaves the previous page, which stores its fields in the model, and
            // then loads the next one. The loop ends with the last page selected.
            wizard.setSelectedPage(wizard.getPageAt(i));
        }
    }

    public static PortletModel portletModel(PortletWizardController wizard)
    {
        // The pages share a single PortletModel, stored in the wizard's TContext under
        // PortletModel.KEY.
        return (PortletModel) wizard.getTContext().getDesignTimeObject(PortletModel.KEY);
    }

    public static ImageWizardPage page(PortletWizardController wizard, int index)
    {
        return (ImageWizardPage) wizard.getPageAt(index);
    }

    /**
     * Types the provider's name on the last page, when given, and finishes there; gives the log.
     */
    public static String finish(final PortletWizardController wizard, String providerName)
        throws Exception
    {
        final WizardPage last = wizard.getPageAt(wizard.getPageCount() - 1);
        // After walk the last page is already selected, so it is not selected again.
        if (wizard.getSelectedPage() != last)
        {
            wizard.setSelectedPage(last);
        }
        if (providerName != null)
        {
            // The name field is private to the provider page's panel. Finish reads and stores it
            // along with the rest.
            Object panel = ((ImageWizardPage) last).getInteractiveArea();
            ((JTextField) field(panel, "mProvNameTextField")).setText(providerName);
        }
        return log(() -> wizard.wizardFinished(new WizardEvent(wizard, last)));
    }

    /**
     * What the step writes to the message log.
     */
    public static String log(Step step) throws Exception
    {
        // The real stream is saved and put back in finally, even when the step throws. Both the
        // capture and the decoding use UTF-8, so the text survives unchanged.
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true, "UTF-8"));
        try
        {
            step.run();
        }
        finally
        {
            System.setOut(out);
        }
        return text.toString("UTF-8");
    }

    public static Object field(Object owner, String name) throws Exception
    {
        // getDeclaredField sees only fields declared on the owner's own class, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static File write(File file, String text) throws IOException
    {
        // Missing parent folders are made first, so tests can write deep paths into an empty
        // folder.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public static String read(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The XPath expression's value in the XML file, read without its DTD.
     */
    public static String xpath(File xml, String expression) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Stops the parser from fetching a DTD named in a DOCTYPE. The result is the expression's
        // string value, and the empty string when nothing matches.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return XPathFactory.newInstance().newXPath()
            .evaluate(expression, factory.newDocumentBuilder().parse(xml));
    }
}
