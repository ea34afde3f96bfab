package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Plain Java Object for ApplicationSetting: a name with its value.
 */
public class ApplicationSettingDataBean
    implements Serializable {

    /**
     * Both fields start as "", and the setters store null as given, with no check.
     */
    protected String name = "";
    protected String value = "";

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String _name) {
        name = _name;
    }

    public void setValue(String _value) {
        value = _value;
    }

}
