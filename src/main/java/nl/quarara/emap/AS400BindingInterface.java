package nl.quarara.emap;

import nl.quarara.util.AS400Enhanced;

/**
 * Titel:        class AS400BindingInterface
 * Omschrijving: The interface for the binding
 * Systeem:      IBS
 */
public interface AS400BindingInterface {

  /**
   * Implementations return the open connection, reusing an existing one.
   */
  public AS400Enhanced login() throws Exception;

  public void logout() throws Exception;

  public boolean isAuthenticated() throws Exception;


}
