/*
 * An empty class with no fields or methods.
 */
package nl.quarara.emap.web;

public class CustomerUserDetailsService 
{
}
