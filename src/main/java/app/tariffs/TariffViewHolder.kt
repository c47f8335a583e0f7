/*
 * Row holder that keeps the data binding and owning adapter for the listeners.
 */
package app.tariffs

import androidx.recyclerview.widget.RecyclerView
import app.binding.PriceDetailsBinding

class TariffViewHolder(
    val adapter: TariffsAdapter,
    val binding: PriceDetailsBinding,
) : RecyclerView.ViewHolder(binding.root)
