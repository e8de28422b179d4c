/*
 * Stand-in for the host IDE: tells the node factory which node class a URL is opened with.
 */
package oracle.ide.model;

import java.net.URL;

public interface Recognizer
{
    Class recognize(URL url);

    Node create(URL url, Class nodeClass) throws IllegalAccessException, InstantiationException;

    URL validate(URL url, URL root);

    boolean canConvert(URL url, URL newURL);
}
