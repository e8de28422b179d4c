/*
 * Stand-in for the host IDE: character encoding names.
 */
package oracle.ide.util;

import java.nio.charset.Charset;

public class Encodings
{
    /**
     * The IANA name of the charset that the JDK knows by this name.
     */
    public static String convertJdk2IanaEncoding(String jdkName)
    {
        return Charset.forName(jdkName).name();
    }
}
