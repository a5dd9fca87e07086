/*
 * State flags for one ad (cacheable, loaded, bidding, closed, skipped, valid, loading) plus
 * settable sort and show-order indices and a bid-success setter.
 */
package unnamed;

public interface AdStatus {
    boolean isCacheable();
    boolean isLoaded();
    boolean isClientBidding();
    int getSortIndex();
    void setSortIndex(int index);
    void setBidSuccess(boolean success);
    boolean isClosed();
    int getShowSort();
    void setShowSort(int showSort);
    boolean isSkipped();
    boolean isValid();
    boolean isLoading();
}
