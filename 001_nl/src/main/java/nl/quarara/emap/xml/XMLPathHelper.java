/*
 * Builds an absolute slash-separated XML path by replaying the relative XML paths of earlier
 * sibling mappings along a stack of mapping containers. For each MappingDataWrapper that has a
 * container below it in the stack, it walks that parent's mapped collection in order. It stops at
 * the first sibling whose sequence number is at least its own, and applies each earlier sibling's
 * path tokens to a stack of tag names. Parse and path errors come back as a readable message
 * string instead of an exception.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import nl.quarara.emap.application.Tokenizer;

public class XMLPathHelper {
    public static String getPath(Stack mappingContainerStack) {
        Stack stack =  new Stack();
        try {
            MappingContainer parent = null;

            // Walks from the bottom of the stack, the first pushed container, to the top, so each
            // container is checked against the one below it.
            for (int i = 0; i < mappingContainerStack.size(); i++) {
                MappingContainer mappingContainer = (MappingContainer) mappingContainerStack.get(i);
                if (mappingContainer instanceof MappingDataWrapper) {
                    MappingDataWrapper mappingDataWrapper = (MappingDataWrapper) mappingContainer;
                    if (parent != null) {
                        int sequenceNumber = Integer.parseInt(mappingDataWrapper.getSeqnbr());
                        // The early break below relies on this list being ordered by sequence
                        // number.
                        ArrayList list = parent.getMappingDataWrapperCollection(true);
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            MappingDataWrapper mDW = (MappingDataWrapper) iter.next();
                            if (Integer.parseInt(mDW.getSeqnbr())>=sequenceNumber) {
                                break;
                            } else {
                                java.lang.String XMLpath = mDW.getXML_Path().trim();
                                Tokenizer tokenizer = new Tokenizer(XMLpath, "/");
                                while (tokenizer.hasMoreTokens()) {
                                    String token =  tokenizer.nextToken();
                                    // ".." removes one level; popping an empty stack throws
                                    // EmptyStackException, which the generic catch turns into a
                                    // message.
                                    if ("..".equals(token)) {
                                        stack.pop();
                                    } else {
                                        if (token.trim().length() == 0) {
                                            continue;
                                        }
                                        // Names starting with '-', '.' or a digit are rejected,
                                        // e.g. "2abc" yields "XML path onbekend: invalid
                                        // tagname[2abc]".
                                        if (token.charAt(0)=='-' ||
                                                token.charAt(0)=='.' ||
                                                Character.isDigit(token.charAt(0))) {
                                            throw new Exception("invalid tagname[" + token + "]");
                                        } else {
                                            // Attribute tokens such as "@id" add no level.
                                            if (!token.startsWith("@")) {
                                                stack.push(token.trim());
                                            }
                                        }
                                        // When the path ends in '/' and the tokenizer has nothing
                                        // left after this token, one level is popped again, so the
                                        // last name does not remain on the stack.
                                        if (!tokenizer.hasMoreTokens() && XMLpath.endsWith("/")) {
                                            stack.pop();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Updated for every container, not only for MappingDataWrapper entries.
                parent = mappingContainer;
            }
        }
        catch (NumberFormatException e) {
            // Raised by a missing or non-numeric sequence number on the current mapping or a
            // sibling.
            return "XML path onbekend: volgnr. ontbreekt!";
        }
        catch (Exception e) {
            return "XML path onbekend: " + e.getMessage();
        }

        // For example, a stack of [a, b] gives "/a/b", and an empty stack gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<stack.size(); i++ ){
            sb.append("/");
            sb.append(stack.get(i));
        }

        return sb.toString();
  }
}
