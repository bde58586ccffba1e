package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;
import com.a.a.dx;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds QueryUsers. Each build gets its own copy of the two lists.
 */
public final class QueryUsersBuilder extends df<QueryUsersBuilder, QueryUsers>
        implements QueryUsersOrBuilder {
    private final List<Integer> ids_ = new ArrayList<Integer>();
    private final dx names_ = new dx();

    private QueryUsersBuilder() {
    }

    // No builder here is nested in another one, so the parent is not kept.
    QueryUsersBuilder(dg parent) {
    }

    static QueryUsersBuilder create() {
        return new QueryUsersBuilder();
    }

    public cd getDescriptorForType() {
        return QueryUsers.getDescriptor();
    }

    public QueryUsers buildPartial() {
        QueryUsers result = new QueryUsers(this);
        result.ids_ = new ArrayList<Integer>(ids_);
        dx names = new dx();
        names.addAll(names_);
        result.names_ = names;
        return result;
    }

    @SuppressWarnings("unchecked")
    public QueryUsersBuilder mergeFrom(QueryUsers other) {
        ids_.addAll(other.getIdsList());
        names_.addAll(other.getNamesList());
        mergeUnknownFields(other.c_());
        return this;
    }

    @SuppressWarnings("unchecked")
    protected void mergeField(int number, Object value) {
        switch (number) {
            case 1: ids_.addAll((List<Integer>) value); break;
            case 2: names_.addAll((List<String>) value); break;
        }
    }

    public QueryUsersBuilder addIds(int value) { ids_.add(value); return this; }
    public QueryUsersBuilder addNames(String value) { names_.add(value); return this; }
}
