package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Authorisation of a user for an action definition (its sequence number).
 */
public interface UserAut extends BusinessObject
{
}
