package nl.quarara.emap.generate.columntypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.SQLException;

import org.junit.Test;

/** GenerateColumntypes signs on to the AS/400 the settings name (localhost here) through jt400's JDBC driver. */
public class GenerateColumntypesTest
{
	/**
	 * A sign-on that hangs fails the test after 60 seconds instead of blocking the build.
	 */
	@Test(timeout = 60000)
	public void endsInTheConnectionErrorOfTheConfiguredSystem() throws Exception
	{
		try
		{	GenerateColumntypes.main(new String[0]);
			fail("the column definitions were read without an AS/400");
		}
		catch (SQLException e)
		{	assertEquals(e.getMessage(), "08001", e.getSQLState());
		}
	}
}
