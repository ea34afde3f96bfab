/*
 * Supplies a reference field for picking a user group. It searches UserGroupQuery and shows id and
 * description columns, using id as the stored value and the key. Setting or validating a value
 * looks the group up through UserGroupBO, shows its description and caches the group for
 * getUserGroup. UserGroupBO.get returns a pair: index 0 holds the group and index 1 holds an error
 * message.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.emap.boadapters.UserGroupBO;
import nl.quarara.emap.db.UserGroup;
import nl.quarara.emap.queries.UserGroupQuery;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.ODBQueryReferenceField;
import nl.quarara.esp.uiobjects.UserErrorMessage;

/**
 * User group reference field.
 *
 * Custom reference Field used to validate usergroup. The value-fields are
 * located in the query that is provided to this reference field.
 */
public class UserGroupReferenceField extends ODBQueryReferenceField {
  private static final long serialVersionUID = 5568231208451162567L;
  private static final String[] NAMES = { "id", "description" };
  private static final String[] LABELS = { "Label.Id", "Label.Description" };

  private UserGroup             userGroup;

  public UserGroupReferenceField() throws Exception {
    super("Label.UserGroup", "upper", new UserGroupQuery(), UserGroup.class);
    setName(getClass().getName());
    setTableFields(NAMES);
    setTableHeaderLabels(LABELS);
    setValueField(NAMES[0]);
    setDescriptionField(NAMES[1]);
    setTableKeys(new String[] { NAMES[0] });
    setTableHeaderSizes(new short[] { 100, 500 });
    setLength(10);
    setMaxLength(10);
    setDescriptionLength(40);
    setSearchFields(NAMES);
    setSearchFieldLabels(LABELS);
  }

  @Override
  public Field setValue(String value) {
    if (value == null) {
      super.setValue();
      setDescription("");
      return this;
    }
    super.setValue(value);
    userGroup = null;
    try {
      Object[] objects = UserGroupBO.get(value);
      userGroup = (UserGroup) objects[0];
      if (userGroup != null) {
        String des = userGroup.getDescription();
        setDescription(des);
      }

    } catch (Exception e) {
    }
    return this;
  }

  @Override
  public void validate() throws Exception {
    super.validate();
    String uckValues = getValue();
    if (uckValues.trim().length() == 0) {
      setDescription("");
      return;
    }

    Object[] result = UserGroupBO.get(getValue().trim());

    if (result[1] != null) {
      setInvalidTag();
      throw new UserErrorMessage((String) result[1]);
    }

    userGroup = (UserGroup) result[0];
    setDescription(userGroup.getDescription());
  }

  /**
   * Returns the user group that matches the user group id that was entered.
   */
  public UserGroup getUserGroup() {
    return userGroup;
  }

}
