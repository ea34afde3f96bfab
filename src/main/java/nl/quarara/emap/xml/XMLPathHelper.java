package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import nl.quarara.emap.application.Tokenizer;

public class XMLPathHelper
{

    // Hulpmethod welke uit een vector van mappingcontainers een xml path maakt
    public static String getPath(Stack mappingContainerStack)
    {
        // Vector welke in laag nummer wordt toegevoegd aan de element stack
        Stack path = new Stack();
        try
        {
            // Mappingcontainer wordt na loop toegewezen aan de vorige mappingcontainer
            MappingContainer mappingContainerHolderTwo = null;

            // Each container is combined with the one before it: for a MappingDataWrapper, the
            // previous container's wrappers with a lower seqnbr contribute their XML paths, in
            // collection order, to build the current location.
            for (int x = 0; x < mappingContainerStack.size(); x++)
            // Alle objecten in mappingcontainerstack doorlopen
            {
                // Loop object casten naar mappingcontainer
                MappingContainer mappingCont = (MappingContainer) mappingContainerStack.get(x);

                // Controleren of mapping container geen parent is
                if (mappingCont instanceof MappingDataWrapper)
                {
                    // Cast de mappingcontainer naar een MappingDataWrapper
                    MappingDataWrapper mdw = (MappingDataWrapper) mappingCont;

                    // Zorgen dat er een vorige container is
                    if (mappingContainerHolderTwo != null)
                    {
                        // Haalt het seqnbr van de mappingdatawrapper op als int
                        int seqnbr = Integer.parseInt(mdw.getSeqnbr());

                        // Maak een collectie van alle mappingcontainers
                        ArrayList list = mappingContainerHolderTwo.
                                getMappingDataWrapperCollection(true);

                        // Maak iterator van de nieuw gemaakte collectie
                        Iterator iter = list.iterator();

                        // Loop door de collectie
                        while (iter.hasNext())
                        {
                            MappingDataWrapper mDW = (MappingDataWrapper) iter.next();

                            // Stort het volgnummer van het huidige object in een
                            // integer declaratie
                            int seqnbrFromNext = Integer.parseInt(mDW.getSeqnbr());

                            // Controleer of het huidige object lager dan
                            // het seqnbr is
                            if (seqnbrFromNext < seqnbr)
                            {
                                // Zet xmlpath in variabele
                                String xmlPath = mDW.getXML_Path().trim();

                                // Maak een tokenizer object
                                Tokenizer tokenizer = new Tokenizer(xmlPath, "/");

                                // Controleer of er nog tokens in de tokenizer staan
                                while (tokenizer.hasMoreTokens())
                                {
                                    // Zet token in tempString
                                    String tempString = tokenizer.nextToken();

                                    // A ".." segment climbs one level. If the stack is already
                                    // empty, pop throws EmptyStackException, which the generic
                                    // catch below turns into an "XML path onbekend" message.
                                    if ("..".equals(tempString))
                                    // Pop als string ..
                                    {
                                        path.pop();
                                    } else
                                    {
                                        // Empty segments come from leading, trailing or doubled
                                        // slashes, as in "/a//b/", and are skipped.
                                        if (tempString.trim().length() == 0)
                                        // check of er niks in tokenize string zit
                                        {
                                            // loop
                                            continue;
                                        }
                                        // The first character is checked before the "@" test, so
                                        // an attribute segment such as "@1x" is rejected as well.
                                        if (tempString.charAt(0) == '-' ||
                                                tempString.charAt(0) == '.' ||
                                                Character.isDigit(tempString.charAt(0)))
                                        // Throw error indien string begint met - of . of een cijfer
                                        {
                                            throw new Exception("invalid tagname[" + tempString + "]");
                                        }
                                        // Controleer of tempString met @ begint
                                        if (!tempString.startsWith("@"))
                                        {
                                            // Trim string
                                            String tagName = tempString.trim();
                                            // Push tagname
                                            path.push(tagName);
                                        }

                                        // Controleer of er nog tokens in de tokenizer staan
                                        if (!tokenizer.hasMoreTokens())
                                        {
                                            // Controle of xmlpath met / eindigt
                                            if (xmlPath.endsWith("/"))
                                            {
                                                // Bij de laatste token
                                                path.pop();
                                            }
                                        }
                                    }
                                }
                            } else
                            // anders eind while
                            {
                                break;
                            }
                        }
                    }
                }
                // Vervang mappingcontainer oude object door nieuwe object
                mappingContainerHolderTwo = mappingCont;
            }
        } catch (NumberFormatException NumberFormatException)
        // indien gegevens niet juist zijn
        {
            // Either seqnbr failing to parse as an integer, including null, ends up here, and the
            // error text is returned in place of a path.
            return "XML path onbekend: volgnr. ontbreekt!";
        } catch (Exception e)
        {
            return "XML path onbekend: " + e.getMessage();
        }

        // Elements are joined from the bottom of the stack upward, so ["a","b"] becomes "/a/b"; an
        // empty stack yields "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < path.size(); i++)
        {
            buffer.append("/").append(path.get(i));
        }
        return buffer.toString();
    }

}
