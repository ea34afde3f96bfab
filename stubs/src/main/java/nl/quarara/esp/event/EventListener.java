// Stand-in for the maker's nl.quarara.esp.event.EventListener (ESP UI framework): told when the user changed the
// value of an input (the object and its new value).
package nl.quarara.esp.event;

import java.io.Serializable;

import nl.quarara.esp.uiobjects.UIObject;

public interface EventListener extends Serializable
{
	void event(UIObject object, String value) throws Exception;
}
