/*
 * Hands out numeric keys from a KEYS table that keeps one running KEY_COUNT row for each
 * TABLE_NAME. A caller reserves keys by reading the current count and then adding to it with an
 * update guarded by that same count. Both steps repeat whenever the guard matches no row. All
 * steps run on the caller's Connection, and every failure is rethrown as an Exception whose
 * message names this class and the failing method.
 */
package my.meltavan.einvoice.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class KeyUtil 
{	
	private static String PROGRAM_NAME = "KeyUtil.class";
		
	public KeyUtil()
	{
		
	}
	
	public int getKeyByTableName(Connection conn, String tableName) throws Exception
	{
		// Reserves a single key.
		return getKeyByTableName(conn, tableName, 1);
	}
	
	public int getKeyByTableName(Connection conn, String tableName, int totalKey) throws Exception
	{
		int keyNo = 0;
		try	
		{
			// retry until no other caller changed the key between read and update
			do
			{				
				// A missing TABLE_NAME row throws rather than retrying an update that matches no row.
				keyNo = getCurrentKeyByTableName(conn, tableName);
			}
			while (!isSuccessUpdateKey(conn, tableName, totalKey, keyNo));
			
		}catch (Exception e)
		{
			throw new Exception(PROGRAM_NAME + ":getKeyByTableName() - Error[" + e.getMessage() + "]");
		}
		
		// Returns the count read before the increment: with KEY_COUNT 10 and totalKey 3, the read
		// gives 10, the update sets 13 and 10 is returned.
		return keyNo;
	}
	
	private int getCurrentKeyByTableName(Connection conn, String tableName) throws Exception
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		String mySQL = null;
		int keyNo = 0;
		try	
		{	
			mySQL = "SELECT KEY_COUNT FROM KEYS WHERE TABLE_NAME = ?";
			ps = conn.prepareStatement(mySQL);
			ps.setString(1, tableName);
			rs = ps.executeQuery();
			if (rs.next())
			{
				keyNo = rs.getInt("KEY_COUNT");
    		}						
			else
			{
				throw new Exception("TABLE_NAME[" + tableName + "] not found in KEYS");
			}
									 
		}catch (Exception e)
		{
			throw new Exception(PROGRAM_NAME + ":getCurrentKeyByTableName() - Error[" + e.getMessage() + "]");
		}finally {
			if (rs != null)
	        {
	            rs.close();
	        }
	        if (ps != null)
	        {
	            ps.close();
	        }
    	}
		
		return keyNo;
	}
		
	private boolean isSuccessUpdateKey(Connection conn, String tableName, int totalKey, int selectedKeyNo) throws Exception
	{		
		PreparedStatement ps = null;
		String mySQL = null;
		int rowUpdted = 0;
		boolean isUpdateOk = false;
		try 
		{	
			// only updates if the key count is still the one read before
			mySQL = "UPDATE KEYS SET KEY_COUNT = (KEY_COUNT + ?) WHERE TABLE_NAME = ? AND KEY_COUNT = ?";  
			
			ps = conn.prepareStatement(mySQL);
			ps.setInt(1, totalKey);
			ps.setString(2, tableName);
			ps.setInt(3, selectedKeyNo);

			rowUpdted = ps.executeUpdate();
			// Zero rows means the count changed since it was read, which sends the caller back to
			// read it again.
			isUpdateOk = (rowUpdted > 0 ? true : false);
			
		}catch (Exception e)
		{
			throw new Exception(PROGRAM_NAME + ":isSuccessUpdateKey() - Error[" + e.getMessage() + "]");
		}finally{
	        if (ps != null)
	        {
	            ps.close();
	        }			
		}
		return isUpdateOk;
	}
}
