/*
 * Fixed AdStatus that reports a cacheable, loaded, client-bidding and valid ad that is not closed,
 * skipped or loading. Both sort indices read 0 and the three setters discard their values, so the
 * object holds no state.
 */
package unnamed;

@Deprecated
public class DefaultAdFlags implements AdStatus {
    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public int getSortIndex() {
        return 0;
    }

    @Override
    public void setSortIndex(int sortIndex) {

    }

    @Override
    public void setBidSuccess(boolean bidSuccess) {

    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public int getShowSort() {
        return 0;
    }

    @Override
    public void setShowSort(int showSort) {

    }

    @Override
    public boolean isSkipped() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isLoading() {
        return false;
    }
}
