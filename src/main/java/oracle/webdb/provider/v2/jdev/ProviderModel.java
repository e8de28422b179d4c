/*
 * Holds the settings the content manager reads when it generates a provider's files. The name and
 * the three generation flags have setters. The service class, loader class, test-page and
 * auto-reload values and the definition file name keep their defaults, since no setter exists for
 * them. The provider definition is created once per model and returned as the same instance every
 * time.
 */
package oracle.webdb.provider.v2.jdev;

import oracle.portal.provider.v2.DefaultProviderDefinition;
import oracle.portal.provider.v2.ProviderDefinition;

/**
 * Holds the settings used when generating the files for a provider.
 */
public class ProviderModel {
    public static final String KEY = "ProviderModel";

    /**
     * Written to the serviceClass key of the deployment properties file.
     */
    private String mServiceClass = "oracle.webdb.provider.v2." +
                                   "adapter.soapV1.ProviderAdapter";
    private String mLoaderClass = "oracle.portal.provider.v2." +
                                  "http.DefaultProviderLoader";
    /**
     * Used both as the file name under WEB-INF/providers/<name>/ and in the definition= property,
     * so the two always agree.
     */
    private String mXmlDefName = "provider.xml";
    /**
     * Null until setName is called, and it must be set before the content manager builds paths,
     * because it lowercases and trims the name.
     */
    private String mName = null;
    private boolean mShowTestPage = true;
    private boolean mAutoReload = true;
    private boolean mGenerateProperties = true;
    private boolean mGenerateXML = true;
    private boolean mGenerateIndex = true;

    /**
     * getProviderDefinition returns this same object, so changes made to it through that getter
     * reach the generated XML.
     */
    private ProviderDefinition mDef = new DefaultProviderDefinition();

    public ProviderModel() {
    }

    public ProviderDefinition getProviderDefinition() {
        return mDef;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean getGenerateProperties() {
        return mGenerateProperties;
    }

    public void setGenerateProperties(boolean generate) {
        mGenerateProperties = generate;
    }

    public boolean getGenerateXML() {
        return mGenerateXML;
    }

    public void setGenerateXML(boolean generate) {
        mGenerateXML = generate;
    }

    public boolean getGenerateIndex() {
        return mGenerateIndex;
    }

    public void setGenerateIndex(boolean generate) {
        mGenerateIndex = generate;
    }

    public String getServiceClass() {
        return mServiceClass;
    }

    public String getLoaderClass() {
        return mLoaderClass;
    }

    public boolean showTestPage() {
        return mShowTestPage;
    }

    public boolean autoReload() {
        return mAutoReload;
    }

    public String getDefinitionFilename() {
        return mXmlDefName;
    }
}
