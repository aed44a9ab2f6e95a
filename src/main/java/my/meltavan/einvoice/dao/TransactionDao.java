package my.meltavan.einvoice.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class TransactionDao {
	private final String PROGRAM_NAME = "TransactionDao.class";

	/**
	 * Update transaction table.
	 * 
	 * @param conn - Connection (Database Connection)
	 * @param tableName - String (Table Name)
	 * @param orderId - String
	 * @param docCode - String 
	 * @return boolean - success or fail
	 * @throws Exception
	 */
	public boolean updateTransactionTable(Connection conn, String tableName,
			String orderId, String docCode) throws Exception {
		boolean updated = false;
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 1;

		try {
			sb = new StringBuilder("UPDATE ");
			// The table name is concatenated into the SQL text because identifiers cannot be bound
			// as parameters; only the two values below are bound.
			sb.append(tableName);		
			sb.append(" SET TAX_DOC_CODE = ? ");			
			sb.append("WHERE ORDER_ID = ? ");

			ps = conn.prepareStatement(sb.toString());
			// Bind order must match the placeholders: document code first, then order id.
			ps.setString(index++, docCode);
			ps.setString(index++, orderId);			
			// Any row count above zero counts as success, so several rows sharing one order id
			// still return true; zero matched rows returns false.
			if (ps.executeUpdate() > 0) {
				updated = true;
			}
			return updated;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(new StringBuilder(PROGRAM_NAME).append(
					"updateTransactionTable- ERROR[").append(e.getMessage()).append(
					"]").toString());
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	}
}
