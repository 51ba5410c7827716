/*
 * Credentials manager that answers false to both queries regardless of arguments: it reports no
 * valid credentials for any scope and never treats UMD credentials as subject to CVM.
 */
package wallet.support;

import androidx.annotation.NonNull;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.TransactionCredentialsManager;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;

public final class NoCredentialsManager implements TransactionCredentialsManager {
    /*
     * 判断是否有针对指定凭据范围的有效凭据
     */
    @Override
    public final boolean hasValidCredentialsFor(@NonNull CredentialsScope credentialsScope) {
        // Constant false for every scope, so any caller is told that no valid credentials exist.
        return false;
    }

    /*
     * 判断针对指定交易范围的UMD凭据是否受CVM约束
     */
    @Override
    public final boolean areUmdCredentialsSubjectToCvmFor(@NonNull TransactionRange transactionRange, @NonNull CredentialsScope credentialsScope) {
        // Constant false, independent of the transaction range and credentials scope.
        return false;
    }
}
